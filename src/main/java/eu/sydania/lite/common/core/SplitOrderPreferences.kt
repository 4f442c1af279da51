package eu.sydania.lite.common.core

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/** Keeps the split order in progress across restarts, in its own shared preferences file. */
class SplitOrderPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("split_order", Context.MODE_PRIVATE)

    fun save(store: SplitOrderStore) {
        val payments = JSONArray()
        store.payments.forEach { payments.put(JSONObject().put("amount", it.amountCents).put("tip", it.tipCents)) }
        prefs.edit()
            .putString(KEY_ORDER_ID, store.orderId)
            .putLong(KEY_TOTAL, store.orderTotalCents)
            .putLong(KEY_PAID, store.paidCents)
            .putLong(KEY_IN_FLIGHT, store.inFlightChargeCents)
            .putString(KEY_MODE, store.splitMode.name)
            .putInt(KEY_INDEX, store.currentIndex)
            .putInt(KEY_PARTS, store.partsCount)
            .putString(KEY_PAYMENTS, payments.toString())
            .apply()
    }

    /** Fills the store from the saved order; does nothing when none was saved. */
    fun restore(store: SplitOrderStore) {
        if (!prefs.contains(KEY_TOTAL)) return
        store.orderId = prefs.getString(KEY_ORDER_ID, null)
        store.orderTotalCents = prefs.getLong(KEY_TOTAL, 0L)
        store.paidCents = prefs.getLong(KEY_PAID, 0L)
        store.inFlightChargeCents = prefs.getLong(KEY_IN_FLIGHT, 0L)
        store.splitMode = SplitMode.valueOf(prefs.getString(KEY_MODE, null) ?: SplitMode.None.name)
        store.currentIndex = prefs.getInt(KEY_INDEX, 0)
        store.partsCount = prefs.getInt(KEY_PARTS, 0)
        val payments = JSONArray(prefs.getString(KEY_PAYMENTS, null) ?: "[]")
        store.payments = (0 until payments.length()).map {
            val item = payments.getJSONObject(it)
            SplitPayment(item.getLong("amount"), item.getLong("tip"))
        }
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_ORDER_ID = "order_id"
        const val KEY_TOTAL = "order_total_cents"
        const val KEY_PAID = "paid_cents"
        const val KEY_IN_FLIGHT = "in_flight_charge_cents"
        const val KEY_MODE = "split_mode"
        const val KEY_INDEX = "current_index"
        const val KEY_PARTS = "parts_count"
        const val KEY_PAYMENTS = "payments"
    }
}
