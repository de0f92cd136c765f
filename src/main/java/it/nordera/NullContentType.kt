package it.nordera

// Content type of a lazy list item: the item is read, but no type is given.
internal class NullContentType(
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        return null
    }
}
