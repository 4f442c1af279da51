package eu.sydania.lite.common.core

import forms.FormUtils

/**
 * Extends FormUtils, so FormUtils must be open or abstract.
 */
data class EasyLoginRequest(
    val code: String
) : FormUtils()
