/*
 * Shows a white rounded sheet where the user types a numeric admin code, with an intro message and
 * a fading error line. The outer composable turns the view model's language into a localized
 * context, then hands plain values and callbacks to the content composable. Every change to the
 * typed code is stored in shared state, clears the error flag and calls the submit action. That
 * action receives the same code and error state holders, so it reads what was typed and can switch
 * the error line on through a 300 ms fade.
 */
@file:JvmName("AdminCodeDialog")

package app.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.text.ListUtils
import app.common.util.languageCode
import app.home.transactions.AppColors
import app.home.transactions.AppTheme
import app.retry.CalendarHolder
import app.ui.components.spacer
import app.ui.discount.AccountTypeViewModel
import app.ui.otp.OtpViewContent
import app.ui.text.LinkSpan
import eu.sydania.lite.common.R
import eu.sydania.lite.common.data.domain.AccountType
import java.util.Locale

@Composable
fun AdminCodeScreen(viewModel: AccountTypeViewModel, adminCode: String, modifier: Modifier, onOpenLink1: (String) -> Unit, onOpenPrivacy: (String) -> Unit, onCancel: () -> Unit, onOpenLenstOptions: (String?) -> Unit) {

    // Lifecycle-aware collection stops reading the state flow while the screen is below the
    // started state, so language or account type changes apply once it becomes visible again.
    val state = viewModel.accountTypeState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The Locale is rebuilt only when the language changes, and the localized context only when
    // the Locale changes, so the inner tree is not handed a new context on every recomposition.
    val localized: Locale = remember(state.value.language) { Locale(state.value.language.languageCode()) }
    val localizedContext = remember(localized) { CalendarHolder.localizedContext(context, localized) }
    // Resources resolved inside the content, such as the title and error strings, come from this
    // localized context rather than the activity's default one.
    AppTheme.ContextProvider(localizedContext) {
        AdminCodeScreenContent(adminCode, state.value.accountType, modifier, onOpenLink1, onOpenPrivacy, onCancel, onOpenLenstOptions)
    }
}

/**
 * The callbacks default to no-ops, so the content can be composed on its own with just a code and
 * an account type.
 */
@Composable
@JvmName("AdminCodeContent")
internal fun AdminCodeScreenContent(
    adminCode: String,
    accountType: AccountType,
    modifier: Modifier = Modifier,
    onOpenLink1: (String) -> Unit = {},
    onOpenPrivacy: (String) -> Unit = {},
    onCancel: () -> Unit = {},
    onOpenLenstOptions: (String?) -> Unit = {}
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val codeState = remember { mutableStateOf("") }
    val focusRequester = remember { FocusRequester() }
    val showErrorMessage = remember { mutableStateOf(false) }
    // The error text is always laid out and only its opacity changes, so its space stays reserved
    // and the code field does not jump when the error appears or disappears.
    val alpha: Float by animateFloatAsState(
        targetValue = if (showErrorMessage.value) 1f else 0f,
        animationSpec = tween(durationMillis = 300),
        label = "error alpha",
    )

    // The message is built once per context, account type and cancel callback and is not rebuilt
    // while the user types.
    val message: AnnotatedString = remember(context, accountType, onCancel) {
        if (accountType == AccountType.ServiceAccount) {
            AnnotatedString(context.getString(R.string.admin_code_sheet_message_clipboard))
        } else {
            // The cast requires the helper to return a SpannableString for this resource; any
            // other Spanned type throws here.
            val spanned = ListUtils.getSpannableText(context, R.string.admin_code_sheet_message_standard) as SpannableString
            // Maps a link tag found in the resource text to its action; tapping the "password"
            // link runs onCancel.
            val links = listOf("password" to { onCancel() })
            // Convert the platform spans of the resource text into Compose styles and links
            val builder = AnnotatedString.Builder()
            builder.append(spanned.toString())
            // Asking for Any returns every span on the text, and the when below converts the span
            // kinds it knows; all others are dropped and only the plain characters remain.
            for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> when (span.style) {
                        Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                        Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                        Typeface.BOLD_ITALIC -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                    }
                    is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                    is ForegroundColorSpan -> builder.addStyle(SpanStyle(color = Color(span.foregroundColor)), start, end)
                    is AbsoluteSizeSpan -> builder.addStyle(SpanStyle(fontSize = with(density) { span.size.toSp() }), start, end)
                    is RelativeSizeSpan -> builder.addStyle(SpanStyle(fontSize = span.sizeChange.em), start, end)
                    is LinkSpan -> links.firstOrNull { it.first == span.tag }?.let { link ->
                        builder.addLink(LinkAnnotation.Clickable(link.first, linkInteractionListener = { link.second() }), start, end)
                    }
                }
            }
            builder.toAnnotatedString()
        }
    }

    // The submit action is rebuilt when the code or any of the three callbacks it wraps changes,
    // so it never holds stale lambdas for those values.
    val submitAction = remember(coroutineScope, adminCode, onOpenLink1, onOpenLenstOptions, onOpenPrivacy) {
        SubmitAdminCodeAction(
            coroutineScope = coroutineScope,
            adminCode = adminCode,
            onSubmitCode = onOpenLink1,
            onClose = onOpenLenstOptions,
            onUserInteract = onOpenPrivacy,
            codeState = codeState,
            showErrorMessage = showErrorMessage
        )
    }

    // The effect runs once, after the first composition, so the focus requester is already
    // attached to the code field and focus lands there when the sheet opens.
    LaunchedEffect(true) { focusRequester.requestFocus() }
    Column(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(Color.White, RoundedCornerShape(16.dp))) {
        spacer(12f, Modifier)
        // Closing passes null to the same callback the submit action gets as onClose.
        IconButton(onClick = { onOpenLenstOptions(null) }, modifier = Modifier.size(60.dp)) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        spacer(16f, Modifier)
        // Only the title, message, code field and error scroll; the close button stays fixed above
        // them.
        Column(modifier = Modifier.verticalScroll(scrollState)) {
            Text(text = stringResource(R.string.admin_code_sheet_title), modifier = Modifier.padding(horizontal = 16.dp), color = AppColors.titleColor, fontSize = 25.sp, fontWeight = FontWeight.Bold, fontFamily = AppTheme.fontFamily)
            Spacer(modifier = Modifier.height(16.dp))
            Text(text = message, modifier = Modifier.padding(horizontal = 16.dp), color = AppColors.bodyColor, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppTheme.fontFamily, lineHeight = 18.sp)
            Spacer(modifier = Modifier.height(16.dp))

            // The controller can be null when no software keyboard is available, so Done then does
            // nothing.
            val keyboardController = LocalSoftwareKeyboardController.current
            // Done only hides the keyboard; the code is submitted from onValueChange instead, on
            // every edit.
            OtpViewContent(
                codeState.value,
                Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester)
                    .padding(24.dp),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                onValueChange = { code ->
                    codeState.value = code
                    showErrorMessage.value = false
                    submitAction()
                })
            Text(text = stringResource(R.string.admin_code_sheet_error), modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(alpha), color = AppColors.errorColor, fontSize = 14.sp, fontWeight = FontWeight.Normal, fontFamily = AppTheme.fontFamily, lineHeight = 18.sp)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
