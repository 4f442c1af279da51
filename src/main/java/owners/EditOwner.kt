package owners

/** The owner of a held edit (ConfigEditor kind 1). */
interface EditOwner
