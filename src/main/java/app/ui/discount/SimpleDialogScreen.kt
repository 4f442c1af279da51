/*
 * Renders a vertical dialog body of up to four parts: a title, a message, a primary action button
 * and a secondary button. Each part appears only when its text is non-empty, and the primary
 * button also needs showCta. The function keeps no state of its own: the caller supplies all text
 * and both click handlers, and clicks are passed straight to onCtaClick or onSecondaryClick. The
 * spacers depend on which parts appear, so the gap above the buttons comes out the same with or
 * without a message.
 */
package app.ui.discount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.transactions.AppTheme
import app.ui.compose.ActionButton
import app.ui.compose.SecondaryButton
import eu.sydania.lite.R

@Composable
fun SimpleDialogScreen(
    titleText: String,
    messageText: String,
    ctaText: String,
    secondaryButtonText: String,
    modifier: Modifier = Modifier,
    showCta: Boolean = true,
    onCtaClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // The passed modifier is applied first; the layout settings follow it
    // Use a Column to arrange content vertically
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight().padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title drops both the text and its 4dp spacer, so the message or the buttons
        // then start right at the top padding.
        if (titleText.isNotEmpty()) {
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorTextPrimary),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTheme.fontFamily
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        if (messageText.isNotEmpty()) {
            Text(
                text = messageText,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.colorTextSecondary),
                fontSize = 16.sp,
                fontWeight = FontWeight.Light, // Lighter weight for message text
                fontFamily = AppTheme.fontFamily
            )
            // With a message, 48dp separates it from the buttons.
            Spacer(modifier = Modifier.height(48.dp)) // Space before the button
        } else {
            // Without a message, 44dp is used, which adds to the title's 4dp spacer for the same
            // 48dp total, e.g. title only gives 4 + 44 = 48dp above the buttons.
            Spacer(modifier = Modifier.height(44.dp)) // Space before the button
        }
        // Conditionally display the CTA button
        if (showCta && ctaText.isNotEmpty()) {
            // Skipped when showCta is false or ctaText is empty, so onCtaClick is then never
            // attached to anything.
            ActionButton(
                text = ctaText,
                onClick = onCtaClick
            )
        }
        // The 16dp spacer belongs to this branch, so it still appears when the CTA is hidden,
        // making the gap above the secondary button 48 + 16 = 64dp after a message.
        if (secondaryButtonText.isNotEmpty()) {
            // Add a small space between the buttons
            Spacer(modifier = Modifier.height(16.dp))
            SecondaryButton(text = secondaryButtonText, onClick = onSecondaryClick)
        }
    }
}
