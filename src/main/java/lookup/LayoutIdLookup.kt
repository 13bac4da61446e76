package lookup

/** Data-binding layout tags of the photo module mapped to their layout ids; the module has none. */
object LayoutIdLookup {
    @JvmField
    val keys: HashMap<String, Int> = HashMap(0)
}
