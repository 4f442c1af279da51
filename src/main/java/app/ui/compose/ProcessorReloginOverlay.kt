/*
 * Fills its area with an opaque white screen showing a centred title, a description and a Loading
 * call below them. It holds no state and takes no callbacks, so it stays on screen until the
 * caller stops composing it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.home.transactions.AppTheme
import eu.sydania.lite.R

@Composable
fun processorReloginOverlay(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so its constraints apply before fillMaxSize and the white
    // background.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The column is only as tall as its children, so the Box centres the whole group
        // vertically; Top only orders the children inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Titles use the theme's titleStyle and are centred for wrapped lines.
            Text(
                text = stringResource(id = R.string.processor_login_required_title),
                textAlign = TextAlign.Center,
                style = AppTheme.titleStyle,
            )
            Spacer(Modifier.height(8.dp))
            // This extra 20.dp is added to the column's 20.dp, so the description sits 40.dp in
            // from each side while the title sits 20.dp in.
            Text(
                text = stringResource(R.string.processor_login_required_description),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = Color.Black,
                textAlign = TextAlign.Center,
                style = AppTheme.captionStyle,
            )
            // 30.dp separates the text block from the loading element.
            Spacer(Modifier.height(30.dp))
            // Loading gets null here.
            Loading(null)
        }
    }
}
