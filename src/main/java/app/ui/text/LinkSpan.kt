package app.ui.text

/** Marks a link in a resource text by its [tag] (`<annotation link="tag">`); the screen showing the text maps tags to actions. */
class LinkSpan(val tag: String)
