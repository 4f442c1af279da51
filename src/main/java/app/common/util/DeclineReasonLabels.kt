package app.common.util

import app.payment.DeclineReason

/**
 * The label of each decline reason. Moved here from the CommonUtils object (CommonUtils.kt, excluded: it also holds copies
 * of Ktor, Guava and Firebase internals) so that the texts of a declined payment compile without it.
 */
object DeclineReasonLabels {

    fun labelResource(declineReason: DeclineReason): Int =
        when (declineReason.ordinal) {
            0 -> 2131952198
            1 -> 2131952194
            2 -> 2131952190
            3 -> 2131952191
            4 -> 2131952153
            5 -> 2131952193
            6 -> 2131952186
            7 -> 2131952199
            8 -> 2131952200
            9 -> 2131952189
            10 -> 2131952201
            11 -> 2131952192
            12 -> 2131952188
            13 -> 2131952202
            14 -> 2131952187
            15 -> 2131952196
            16 -> 2131952197
            17 -> 2131952195
            18 -> 2131952205
            19 -> 2131952150
            20 -> 2131952176
            21 -> 2131952139
            22 -> 2131952182
            23 -> 2131952172
            24 -> 2131952147
            25 -> 2131952174
            26 -> 2131952138
            27 -> 2131952165
            28 -> 2131952173
            29 -> 2131952185
            30 -> 2131952148
            31 -> 2131952149
            32 -> 2131952146
            33 -> 2131952159
            34 -> 2131952157
            35 -> 2131952171
            36 -> 2131952168
            37 -> 2131952183
            38 -> 2131952179
            39 -> 2131952178
            40 -> 2131952177
            41 -> 2131952158
            42 -> 2131952167
            43 -> 2131952184
            44 -> 2131952206
            else -> throw NoWhenBranchMatchedException()
        }
}
