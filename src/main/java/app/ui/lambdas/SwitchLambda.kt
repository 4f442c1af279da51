/*
 * Bundles Compose content and small lambda factories that tie fragments, view models and layout
 * callbacks to the UI. The composables render the customer display from a state flow, a scrollable
 * receipt bitmap, a quantity icon, a title, a login screen and an online QR screen. The factories
 * return lambdas that, when invoked, turn UI input into actions sent to a view model, or point a
 * web socket request at the URL chosen for the current environment. For dropdown menus,
 * updateTransformOrigin stores into a state the pivot that calculateTransformOrigin derives from
 * the parent and menu bounds.
 */
package app.ui.lambdas

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checkout.CheckoutViewModel
import app.checkout2.SetDiscount
import app.environment.Environment
import app.environment.environment
import app.onlinepayment.qr.OnlineQrDeepLinkSource
import app.onlinepayment.qr.OnlineQrFragment
import app.presentation.ComposePresentation
import app.presentation.CustomerDisplay
import app.shifts.api.ApiService
import app.tags.ChangeTagSelection
import app.transactionresult.TransactionResultViewState
import app.ui.compose.TextProvider
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.R
import eu.sydania.lite.common.data.domain.SelectionTag
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import selecttags.SelectTransactionTagsFragment
import app.home.transactions.SydaniaTheme

// Content of the customer display: follows the presentation's view state.
@Composable
fun ComposePresentation.ComposePresentationContent() {
    // collectAsState without an initial value needs a state flow; reading state.value during
    // composition makes the display recompose on each new state.
    val state = displayState.collectAsState()
    SydaniaTheme(false) {
        CustomerDisplay(state.value)
    }
}

// Points the web socket request at the endpoint of the configured environment.
fun ApiService.setUrl(): URLBuilder.(URLBuilder) -> Unit = {
    takeFrom(getWebSocketUrl())
}

@Composable
fun NoOpenApiReceiptPrinting(viewState: TransactionResultViewState) {
    // When no receipt bitmap exists, nothing is drawn at all.
    viewState.receiptBitmap?.let { bmp ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // The background comes before the padding in the chain, so the white area also covers
            // the padding around the receipt; no bottom padding is set, and the image is at least
            // 150dp wide.
            Image(
                painter = BitmapPainter(bmp.asImageBitmap()),
                contentDescription = "Receipt",
                modifier = Modifier
                    .wrapContentSize()
                    .sizeIn(minWidth = 150.dp)
                    .background(Color.White)
                    .padding(
                        start = 16.dp,
                        top = 10.dp,
                        end = 16.dp
                    )
            )
        }
    }
}

@Composable
fun EasyLoginFragment.EasyLoginScreen() {
    // Reading value forces the lazily created view model into existence on first composition, then
    // hands it to the EasyLoginScreen overload that takes it.
    val viewModel = viewModelLazy.value
    EasyLoginScreen(viewModel = viewModel)
}

@Composable
fun QuantityIndicator(quantity: MutableIntState) {
    // Quantities of 1 or less, including 0 and negatives, show the add icon; only 2 and above show
    // the minus-plus icon, and Crossfade animates the swap between them.
    val drawableRes = if (quantity.intValue > 1) R.drawable.ic_minus_plus else R.drawable.ic_add
    Crossfade(targetState = drawableRes, label = "Minus") { iconRes ->
        Image(painter = painterResource(iconRes), contentDescription = null)
    }
}

@Composable
fun TextProvider.Title() {
    // The title text comes from buildText on this provider, drawn at 16sp in light weight with the
    // theme's secondary color.
    Text(
        text = buildText(),
        color = colorResource(R.color.THEME_SECONDARY),
        fontSize = 16.sp,
        fontWeight = FontWeight.Light
    )
}

@Composable
fun DropdownMenuLabel(label: String) {
    Text(label)
}

@Composable
fun OnlineQrFragment.OnlineQrFragmentContentScreen() {
    // Throws if the fragment is detached or the application is not a SydaniaApplication.
    val container = (requireActivity()
        .application as SydaniaApplication).appContainer

    SydaniaTheme(false) {
        // The QR deep link content receives this fragment together with the application's
        // container.
        OnlineQrDeepLinkSource(
            fragment = this@OnlineQrFragmentContentScreen,
            container = container
        )
    }
}

/**
 * environment() is read on every call, so the URL follows whichever environment is current, and
 * the when covers each Environment value.
 */
fun ApiService.getWebSocketUrl(): String =
    when (environment()) {
        Environment.Dev -> "wss://ws-dev.example/dev"
        Environment.Staging -> "wss://ws-staging.example/staging"
        // Only the sandbox URL can be overridden through the sydania.socketUrl JVM system
        // property; otherwise the given default applies.
        Environment.Sandbox -> System.getProperty("sydania.socketUrl", "wss://ws-sandbox.example/sandbox")
        Environment.Prod -> "wss://ws-prod.example/prod"
    }

// Stores the transform origin computed for the menu's position relative to its parent.
fun MutableState<TransformOrigin>.updateTransformOrigin(): (IntRect, IntRect) -> Unit =
    { parentBounds, menuBounds ->
        value = calculateTransformOrigin(parentBounds, menuBounds)
    }

fun calculateTransformOrigin(
    parentBounds: IntRect,
    menuBounds: IntRect
): TransformOrigin {
    // Overlap uses strict bounds, so edges that only touch count as no overlap. Example: parent
    // 100..200, menu 150..350 (width 200): the overlap center is (150+200)/2 = 175, giving
    // (175-150)/200 = 0.125. The center is computed with integer division, so odd sums are
    // truncated.
    val pivotFractionX = when {
        menuBounds.left < parentBounds.right &&
            menuBounds.right > parentBounds.left -> {
            when {
                // A zero width would divide by zero, so the pivot falls back to the left edge.
                menuBounds.width == 0 -> 0f
                else -> {
                    val intersectionCenter = (
                        maxOf(parentBounds.left, menuBounds.left) +
                            minOf(parentBounds.right, menuBounds.right)
                        ) / 2
                    (intersectionCenter - menuBounds.left).toFloat() /
                        menuBounds.width
                }
            }
        }
        // Menu lies right of the parent
        parentBounds.right <= menuBounds.left -> 0f
        // Menu lies left of the parent
        else -> 1f
    }
    // Same rule vertically. Example: parent 0..40, menu 40..240 do not overlap because 40 < 40 is
    // false, and the menu lies below, so the pivot is its top edge (0f); a menu above the parent
    // gets 1f.
    val pivotFractionY = when {
        menuBounds.top < parentBounds.bottom &&
            menuBounds.bottom > parentBounds.top -> {
            when {
                menuBounds.height == 0 -> 0f
                else -> {
                    val intersectionCenter = (
                        maxOf(parentBounds.top, menuBounds.top) +
                            minOf(parentBounds.bottom, menuBounds.bottom)
                        ) / 2
                    (intersectionCenter - menuBounds.top).toFloat() /
                        menuBounds.height
                }
            }
        }
        parentBounds.bottom <= menuBounds.top -> 0f
        else -> 1f
    }
    return TransformOrigin(pivotFractionX, pivotFractionY)
}

/**
 * The view model is read when the lambda runs, not when it is created; each selection is sent as a
 * ChangeTagSelection action.
 */
internal fun SelectTransactionTagsFragment.onTagSelected(): (SelectionTag, String) -> Unit =
    { tag, tagValue ->
        viewModel.onAction(ChangeTagSelection(tag, tagValue))
    }

/**
 * The discount text goes to the view model unparsed, together with the flag that says whether it
 * is a percentage.
 */
fun onDiscountChange(viewModel: CheckoutViewModel): (String, Boolean) -> Unit =
    { text, isDiscountPercentage ->
        viewModel
            .onAction(
                SetDiscount(text, isDiscountPercentage)
            )
    }
