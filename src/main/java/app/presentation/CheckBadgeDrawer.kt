/*
 * Draws a green round badge with a white check mark into a Compose DrawScope, and is called as a
 * plain function value that takes Any?. invoke passes its argument to draw only for variant 0.
 * draw scales every coordinate from a 120-unit design box to the scope's width. It then paints a
 * pale fill, a ring, a gradient disc and the check stroke, and each layer covers the ones before
 * it.
 */
package app.presentation

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

/**
 * 依 variant 分派的回呼：0 在 Canvas 上繪製綠色打勾 badge，其他值接收字串並忽略。
 */
class CheckBadgeDrawer(val variant: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (variant) {
            // The cast throws if variant is 0 and the argument is null or is not a DrawScope.
            0 -> draw(o as DrawScope)
            else -> Unit
        }
    }

    private fun draw(scope: DrawScope) {
        scope.apply {
            // 以 120 單位的畫布為基準縮放
            val unit = size.width / 120f
            val center = unit * 60f
            val outerRadius = unit * 56f

            // 淺綠色底
            drawCircle(
                color = Color(0xFFE9F9E0),
                radius = outerRadius,
                center = Offset(center, center),
                alpha = 0.65f
            )
            // 綠色外框
            drawCircle(
                color = Color(0xFFB7EC9C),
                radius = outerRadius,
                center = Offset(center, center),
                alpha = 0.7f,
                style = Stroke(width = unit * 1.4f)
            )
            // 主體：綠色放射漸層
            drawCircle(
                brush = Brush.radialGradient(
                    colors = listOf(Color(0xFF7EF0B0), Color(0xFF52C41A), Color(0xFF36A30F)),
                    center = Offset(48.52f * unit, 41.96f * unit),
                    radius = unit * 67.24f
                ),
                radius = unit * 41f,
                center = Offset(center, center)
            )

            // 白色打勾
            val path = Path().apply {
                // With unit 2 the check runs from (86,122) down to (110,146), then up to (156,96).
                moveTo(43f * unit, 61f * unit)
                lineTo(55f * unit, 73f * unit)
                lineTo(78f * unit, 48f * unit)
            }
            // This is drawn last so it sits on top of the gradient disc.
            drawPath(
                path = path,
                color = Color.White,
                style = Stroke(
                    width = unit * 7.5f,
                    cap = StrokeCap.Round,
                    join = StrokeJoin.Round
                )
            )
        }
    }
}
