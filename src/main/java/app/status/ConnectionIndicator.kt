package app.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dorvatia.ConnectionStatus

/**
 * The web-to-app screen's connection indicator: a spinning ring while connecting, a solid green disc when
 * connected and a solid red one when disconnected (plain shapes stand in for the status animation).
 */
@Composable
fun ConnectionIndicator(state: ConnectionStatus, modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (state) {
            ConnectionStatus.Connecting -> CircularProgressIndicator(modifier = Modifier.fillMaxSize(), color = Color(0xFF1E88E5))
            ConnectionStatus.Connected -> Box(Modifier.fillMaxSize().background(Color(0xFF2E7D32), CircleShape))
            ConnectionStatus.Disconnected -> Box(Modifier.fillMaxSize().background(Color(0xFFC62828), CircleShape))
        }
    }
}
