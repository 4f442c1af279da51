package targets

/** The target of a held edit (ConfigEditor kind 1). */
interface EditTarget
