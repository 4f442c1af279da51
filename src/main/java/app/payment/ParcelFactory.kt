/*
 * Rebuilds many unrelated parcelable types from one Parcelable.Creator, choosing the type by the
 * integer kind given at construction. createFromParcel and newArray switch on the same table, so
 * kind 9 yields a DorvaTiaData and a DorvaTiaData array, and any kind outside 0 to 28 falls
 * through to OnlineQrKey. Most kinds read fields positionally and must mirror the writer's order
 * exactly, while kinds 15 to 18 read id-tagged fields bounded by a header through ParcelReader.
 * Nested values are read by calling other creators on the same parcel, so each read advances the
 * shared position.
 */
package app.payment

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.actions.ErrorState
import app.events.BreakdownSegmentItem
import app.events.ShiftInfo
import app.events.ShiftSegmentContent
import app.callbacks.TrxFlow
import errorhandling.ErrorDetails
import errorhandling.SydaniaErrorCode
import app.forceupdate.UpdateScreenArgs
import app.html.HtmlKey
import app.onlinepayment.qr.OnlineQrKey
import shiftinfo.ShiftInfoKey
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.zat
import com.google.android.gms.common.internal.zav
import app.safeparcel.ParcelReader
import eu.sydania.lite.common.domain.SelectionTransactionTagOption
import listening.Ecr17ListeningRoute
import app.signal.DefaultSignal
import app.onlinepayment.request.OnlinePaymentRequest
import app.connection.ActivityResultData
import app.connection.ConnectionInfo
import app.connection.ServiceConnectionInfo
import app.connection.TagList
import app.noop.NoOpEvent
import app.events.ShiftInfoEvent
import app.payment.TipRecord
import app.savedstate.ParcelableInteger
import app.entry.ParcelableEntry

/**
 * Parcelable creator shared by several types; [kind] selects the type that is read or allocated.
 */
class ParcelFactory(
    val kind: Int
) : Parcelable.Creator<Any> {

    /**
     * Each branch consumes the parcel from its current position; reading one field too many or too
     * few shifts every later read, including those of any enclosing object. Casting readString to
     * String throws when a null string was written, so those fields must be non-null on the
     * writing side.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Four required strings, read in constructor order.
            0 -> {
                SelectionTransactionTagOption(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                )
            }

            // Enum restored by constant name; valueOf throws IllegalArgumentException when the
            // name matches no TagType constant.
            1 -> {
                TagType.valueOf(parcel.readString() as String)
            }

            // Reads the single string that ExternalReferenceId.writeToParcel writes.
            2 -> {
                ExternalReferenceId(parcel.readString() as String)
            }

            // Six required strings, read in constructor order.
            3 -> {
                InternalReferenceId(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                )
            }

            // The last argument is a three-state Boolean: a presence int of 0 gives null with
            // nothing more read, while 1 followed by 0 gives false and 1 followed by 1 gives true.
            // The embedded DorvaTia is consumed by its own CREATOR, so the reads after it begin
            // wherever that creator stops.
            4 -> {
                // Arguments are evaluated left to right, which fixes the read order. The nullable
                // DorvaTia is preceded by an int flag, 0 meaning absent.
                ExternalTransactionResult(
                    parcel.readParcelable(
                        ExternalTransactionResult::class.java.classLoader,
                    ),
                    parcel.readParcelable(
                        ExternalTransactionResult::class.java.classLoader,
                    ),
                    parcel.readString() as String,
                    if (parcel.readInt() == 0) null else DorvaTia.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(
                        ExternalTransactionResult::class.java.classLoader,
                    ),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                )
            }

            // The Long is optional: an int of 0 means null and no long follows; any other int is
            // followed by the long.
            5 -> {
                TipRecord(
                    parcel.readParcelable(TipRecord::class.java.classLoader),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            // Five required strings, read in constructor order.
            6 -> {
                TransactionTagItem(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readString() as String,
                )
            }

            // Restored by name; an unknown name throws from valueOf.
            7 -> {
                UserRole.valueOf(parcel.readString() as String)
            }

            // Every int here is a Boolean where any non-zero value is true; TrxFlow is restored
            // from its constant name between the first and second of them.
            8 -> {
                DorvaTiaCancelData(
                    parcel.readString() as String,
                    parcel.readString() as String,
                    parcel.readLong(),
                    parcel.readString() as String,
                    parcel.readInt() != 0,
                    TrxFlow.valueOf(parcel.readString() as String),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            // Locals fix the read order: string, flag, optional metadata map, description, then a
            // final flag.
            9 -> {
                val firstString: String = parcel.readString() as String
                val flag = parcel.readInt() != 0
                // A presence int of 0 means no map at all, which differs from an empty map written
                // as presence 1 and size 0.
                val metadata: Map<String, String>? = when (parcel.readInt() == 0) {
                    true -> null
                    else -> {
                        val size: Int = parcel.readInt()
                        // LinkedHashMap keeps the wire order of entries, which sets the order
                        // DorvaTia.formatPaymentInfo joins them in. Ints 1 and 2 followed by a, 1,
                        // b, 2 give {a=1, b=2} and later the text a:1|b:2. A repeated key keeps
                        // its last value, leaving fewer entries than size, and a negative size
                        // makes the LinkedHashMap constructor throw.
                        LinkedHashMap<String, String>(size).also { map ->
                            for (index in 0 until size) {
                                val key = parcel.readString() as String
                                val value = parcel.readString() as String
                                map.put(key, value)
                            }
                        }
                    }
                }
                val description: String = parcel.readString() as String
                DorvaTiaData(
                    firstString,
                    flag,
                    metadata,
                    description,
                    (parcel.readInt() == 0).not(),
                )
            }

            // Always returns the same object; one int is read and discarded only to move the
            // parcel position past it.
            10 -> {
                Ecr17ListeningRoute.also { parcel.readInt() }
            }

            // The parcel is handed to the ParcelableEntry constructor first, then six fields are
            // assigned in this order. isEnabled is true only for exactly 1, so a 2 reads as false
            // here, while other kinds treat any non-zero int as true.
            11 -> {
                ParcelableEntry(parcel).also {
                    it.title = parcel.readString()
                    it.scale = parcel.readFloat()
                    it.isEnabled = parcel.readInt() == 1
                    it.caption = parcel.readString()
                    it.order = parcel.readInt()
                    it.level = parcel.readInt()
                }
            }

            // Enum restored from its constant name.
            12 -> {
                ErrorDetails.valueOf(parcel.readString() as String)
            }

            // Restored by name, throwing when no SydaniaErrorCode constant has it.
            13 -> {
                SydaniaErrorCode.valueOf(parcel.readString() as String)
            }

            // Wraps one ShiftInfo read through the creator that parcelableCreator looks up for
            // ShiftInfo.
            14 -> {
                ShiftInfoKey(
                    parcelableCreator<ShiftInfo>().createFromParcel(parcel),
                )
            }

            15 -> {
                // Reads the fields by their ids up to the end of the object.
                val end: Int = ParcelReader.readHeader(parcel)
                // Defaults stand when an id never appears: 0 for both ints and null for the
                // Intent.
                var intent: Intent? = null
                var firstValue: Int = 0
                var secondValue: Int = 0
                // The loop stops at the end offset returned by readHeader, so fields are accepted
                // in whatever order they were placed.
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    // toChar keeps only the low 16 bits of the header, which are matched as the
                    // field id, while the whole header is still passed to the readers; a header of
                    // 0x00040002 therefore selects id 2.
                    when (header.toChar()) {
                        '\u0001' -> {
                            firstValue = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            secondValue = ParcelReader.readInt(parcel, header)
                        }

                        '\u0003' -> {
                            // The non-null cast means a present id 3 field must hold an Intent;
                            // only an absent id leaves intent null.
                            intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR) as Intent
                        }

                        else -> {
                            // Ids other than those matched are skipped rather than failing the
                            // read.
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                // Pairs with readHeader and is given the same end offset once the loop has reached
                // it.
                ParcelReader.finishHeader(parcel, end)
                ActivityResultData(
                    firstValue,
                    secondValue,
                    intent,
                )
            }

            // Field ids do not follow constructor order here: id 1 is the string list and id 2 the
            // text, while TagList takes the text first.
            16 -> {
                val end: Int = ParcelReader.readHeader(parcel)
                var text: String? = null
                var list: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            list = ParcelReader.readStringList(parcel, header)
                        }

                        '\u0002' -> {
                            text = ParcelReader.readString(parcel, header)
                        }

                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                TagList(
                    text,
                    list,
                )
            }

            // Id 1 carries the int and id 2 a zat read through zat.CREATOR; missing ids leave 0 or
            // null, and the constructor takes them in id order.
            17 -> {
                val end: Int = ParcelReader.readHeader(parcel)
                var internalValue: zat? = null
                var intValue: Int = 0
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            internalValue = ParcelReader.readParcelable(parcel, header, zat.CREATOR)
                        }

                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                ConnectionInfo(intValue, internalValue)
            }

            // Three ids: 1 the int, 2 a ConnectionResult, 3 a zav; absent ids leave 0 or null, and
            // the constructor takes them in id order.
            18 -> {
                val end: Int = ParcelReader.readHeader(parcel)
                var commonValue: ConnectionResult? = null
                var intValue: Int = 0
                var internalValue: zav? = null
                while (parcel.dataPosition() < end) {
                    val header: Int = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> {
                            intValue = ParcelReader.readInt(parcel, header)
                        }

                        '\u0002' -> {
                            commonValue = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR)
                        }

                        '\u0003' -> {
                            internalValue = ParcelReader.readParcelable(parcel, header, zav.CREATOR)
                        }

                        else -> {
                            ParcelReader.skipUnknownField(parcel, header)
                        }
                    }
                }
                ParcelReader.finishHeader(parcel, end)
                ServiceConnectionInfo(
                    intValue,
                    commonValue,
                    internalValue,
                )
            }

            // Same pattern as kind 10: one int is skipped and the single NoOpEvent object is
            // returned.
            19 -> {
                NoOpEvent.also { parcel.readInt() }
            }

            // Fourteen values are read into locals in wire order, then a string and a boolean are
            // read inline as the last two arguments. The longs and ints sit between nested
            // BreakdownSegmentItem reads, so each segment must be consumed in full before the next
            // field.
            20 -> {
                val firstString: String = parcel.readString() as String
                val secondString: String = parcel.readString() as String
                val thirdString: String = parcel.readString() as String
                val fourthString: String = parcel.readString() as String
                val firstLong: Long = parcel.readLong()
                val secondLong: Long = parcel.readLong()
                val thirdLong: Long = parcel.readLong()
                val firstSegment: BreakdownSegmentItem = parcelableCreator<BreakdownSegmentItem>().createFromParcel(parcel)
                val firstInt: Int = parcel.readInt()
                val secondInt: Int = parcel.readInt()
                val fourthLong: Long = parcel.readLong()
                val secondSegment: BreakdownSegmentItem = parcelableCreator<BreakdownSegmentItem>().createFromParcel(parcel)
                val thirdSegment: BreakdownSegmentItem = parcelableCreator<BreakdownSegmentItem>().createFromParcel(parcel)
                val fourthSegment: BreakdownSegmentItem = parcelableCreator<BreakdownSegmentItem>().createFromParcel(parcel)
                ShiftInfo(
                    firstString,
                    secondString,
                    thirdString,
                    fourthString,
                    firstLong,
                    secondLong,
                    thirdLong,
                    firstSegment,
                    firstInt,
                    secondInt,
                    fourthLong,
                    secondSegment,
                    thirdSegment,
                    fourthSegment,
                    parcel.readString() as String,
                    parcel.readInt() != 0,
                )
            }

            // Recursive: each child is another BreakdownSegmentItem read from the same parcel, so
            // a child with children of its own reads them all before its next sibling.
            21 -> {
                val isRootSegment: Boolean = parcel.readInt() != 0
                val content: ShiftSegmentContent = parcelableCreator<ShiftSegmentContent>().createFromParcel(parcel)
                // Presence 0 gives null children; presence 1 then size 2 reads two child items in
                // order, and presence 1 with size 0 gives an empty list.
                val children: ArrayList<BreakdownSegmentItem>? = when (parcel.readInt() == 0) {
                    true -> null
                    else -> {
                        val size: Int = parcel.readInt()
                        ArrayList<BreakdownSegmentItem>(size).also { newList ->
                            val indices = 0 until size
                            val list: MutableList<BreakdownSegmentItem> = newList
                            for (index in indices) {
                                list.add(parcelableCreator<BreakdownSegmentItem>().createFromParcel(parcel))
                            }
                        }
                    }
                }
                // The explicit return leaves createFromParcel with the same value the when
                // expression would yield.
                return BreakdownSegmentItem(isRootSegment, content, children)
            }

            // A required string, then a Long behind a presence int where 0 means null.
            22 -> {
                ShiftSegmentContent(
                    parcel.readString() as String,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            // Wraps one ShiftInfo, read the same way as for kind 14.
            23 -> {
                ShiftInfoEvent(
                    parcelableCreator<ShiftInfo>().createFromParcel(parcel),
                )
            }

            // readParcelable uses the UpdateScreenArgs class loader to resolve the nested type and
            // returns null when a null was written.
            24 -> {
                UpdateScreenArgs(
                    parcel.readParcelable(UpdateScreenArgs::class.java.classLoader),
                )
            }

            // ErrorDetails is always read; SydaniaErrorCode follows only when the preceding int is
            // non-zero.
            25 -> {
                ErrorState(
                    parcelableCreator<ErrorDetails>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<SydaniaErrorCode>().createFromParcel(parcel),
                )
            }

            // One int is read and dropped; the single DefaultSignal object is returned.
            26 -> {
                DefaultSignal.also { parcel.readInt() }
            }

            // readValue returns a boxed value or null; the cast to Int? throws ClassCastException
            // if any other type, such as a Long, was written.
            27 -> {
                ParcelableInteger(parcel).also {
                    it.value = parcel.readValue(ParcelableInteger::class.java.classLoader) as Int?
                }
            }

            28 -> {
                HtmlKey(parcel.readString() as String, parcel.readString() as String)
            }

            else -> {
                // Every kind not matched above, including negatives and values over 28, lands here
                // and reads an OnlinePaymentRequest.
                OnlineQrKey(OnlinePaymentRequest.CREATOR.createFromParcel(parcel))
            }
        }
    }

    /**
     * Returns an all-null array typed to the same class createFromParcel builds for that kind, so
     * both tables must change together; a negative size makes arrayOfNulls throw.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 ->
                arrayOfNulls<SelectionTransactionTagOption>(size)

            1 ->
                arrayOfNulls<TagType>(size)

            2 ->
                arrayOfNulls<ExternalReferenceId>(size)

            3 ->
                arrayOfNulls<InternalReferenceId>(size)

            4 ->
                arrayOfNulls<ExternalTransactionResult>(size)

            5 ->
                arrayOfNulls<TipRecord>(size)

            6 ->
                arrayOfNulls<TransactionTagItem>(size)

            7 ->
                arrayOfNulls<UserRole>(size)

            8 ->
                arrayOfNulls<DorvaTiaCancelData>(size)

            9 ->
                arrayOfNulls<DorvaTiaData>(size)

            10 ->
                arrayOfNulls<Ecr17ListeningRoute>(size)

            11 ->
                arrayOfNulls<ParcelableEntry>(size)

            12 ->
                arrayOfNulls<ErrorDetails>(size)

            13 ->
                arrayOfNulls<SydaniaErrorCode>(size)

            14 ->
                arrayOfNulls<ShiftInfoKey>(size)

            15 ->
                arrayOfNulls<ActivityResultData>(size)

            16 ->
                arrayOfNulls<TagList>(size)

            17 ->
                arrayOfNulls<ConnectionInfo>(size)

            18 ->
                arrayOfNulls<ServiceConnectionInfo>(size)

            19 ->
                arrayOfNulls<NoOpEvent>(size)

            20 ->
                arrayOfNulls<ShiftInfo>(size)

            21 ->
                arrayOfNulls<BreakdownSegmentItem>(size)

            22 ->
                arrayOfNulls<ShiftSegmentContent>(size)

            23 ->
                arrayOfNulls<ShiftInfoEvent>(size)

            24 ->
                arrayOfNulls<UpdateScreenArgs>(size)

            25 ->
                arrayOfNulls<ErrorState>(size)

            26 ->
                arrayOfNulls<DefaultSignal>(size)

            27 ->
                arrayOfNulls<ParcelableInteger>(size)

            28 ->
                arrayOfNulls<HtmlKey>(size)

            else ->
                arrayOfNulls<OnlineQrKey>(size)
        }
}
