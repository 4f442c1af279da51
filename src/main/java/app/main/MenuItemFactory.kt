/*
 * Adapts the MenuItem constructor to the nine-argument function shape that CursorRowMapper takes,
 * passing every argument through in order.
 */
package app.main

class MenuItemFactory(private val kind: Int) : kotlin.jvm.functions.Function9<String, String, String, String, Long, Double, String?, Long?, Long?, Any> {
    override fun invoke(id: String, businessId: String, menuId: String, name: String, price: Long, tax: Double, status: String?, subOrder: Long?, accGroup: Long?): Any {
        return MenuItem(id, businessId, menuId, name, price, tax, status, subOrder, accGroup)
    }
}
