package app.home.transactions

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.sydania.lite.R

/** The brand header above a settings card: the app's name, centred in a band [height] dp high. */
@Composable
fun TransactionCardHeader(height: Int, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().height(height.dp), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.sydania_name), contentDescription = null)
    }
}
