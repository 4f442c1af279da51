package model

/** The value of a held edit (ConfigEditor kind 1). */
interface EditValue
