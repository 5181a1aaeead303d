/*
 * Static helpers that fall into a few groups: protobuf wire-format decoding, a reflective text
 * dump of protobuf-lite messages, pipe-separated "digit:value" priority strings, gRPC
 * service-config parsing, DBFlow writes with change notification, and Android dialogs that save,
 * import or review phone numbers. The varint, length-delimited and packed readers share one
 * contract. Each takes a byte array and a start position, stores what it decoded in the caller's
 * Registers (int1, long1 or object1), and returns the position just past the consumed bytes.
 * Callers chain them by passing each return value to the next call, and must read the register
 * before the next reader overwrites it. The dialog methods inflate a layout and bind a holder to
 * it, then pass database lookups to RxJava observers. Those lookups run on the io scheduler and
 * deliver to the main thread.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.RequestReviewFlowCall;
import com.google.android.play.core.review.ReviewFlowResultReceiver;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewInfoImpl;
import com.google.android.play.core.review.ReviewManagerImpl;
import com.google.android.play.core.review.internal.ReviewServiceClient;
import com.google.android.play.core.tasks.CompleteListenerEntry;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskCompletionSource;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.common.base.Preconditions;
import com.google.common.base.Verify;

import com.jalvofen.apps.briradex.App;
import com.jalvofen.apps.briradex.MainActivity;
import com.jalvofen.apps.briradex.R;

import app.briradex.ui.AppHelper;
import app.briradex.ui.StringPair;
import app.ui.CallLogAdapter;
import app.config.AppConstants;
import app.billing.HistoryDialogObserver;
import app.billing.SaveNumberObserver;
import app.billing.SaveRecordsObserver;
import app.billing.SuggestionsObserver;
import app.data.call.CallDao;
import app.data.call.CallDaoImpl;
import app.data.call.CallEntity;
import app.data.call.CallRepository;
import app.data.call.PhoneEntity;
import app.data.call.TitleListCallable;
import app.data.call.PhoneDaoImpl;
import app.stops.CallLogEntry;
import app.ui.filter.ActivityHolder;
import app.ui.filter.ContactItem;
import app.ui.filter.FilterMode;

import com.google.common.base.VerifyException;
import com.google.firebase.components.Component;
import com.google.firebase.components.FixedValueFactory;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.protobuf.ArrayDecoders.Registers;
import com.google.protobuf.BooleanArrayList;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.DoubleArrayList;
import com.google.protobuf.FloatArrayList;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LongArrayList;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageSchema;
import com.google.protobuf.Schema;
import com.google.protobuf.UnknownFieldSetLite;
import com.google.protobuf.Utf8;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.InternalAdapter;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.RetrievalAdapter;

import io.grpc.ServiceProviders.PriorityAccessor;
import io.grpc.ServiceProviders.PriorityComparator;
import io.grpc.Status;
import io.grpc.internal.AtomicLongCounter;
import io.grpc.internal.JsonUtil;
import io.grpc.internal.LongCounter;
import io.grpc.internal.ReflectionLongAdderCounter;
import io.grpc.internal.ServiceConfigUtil.LbConfig;

import okhttp3.HttpUrl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import kotlin.KotlinVersion;

public class AppHelpers {

    /**
     * Parsing stops at the endGroup tag, and the returned position comes from parseProto2Message. The finished
     * object is left in registers.object1.
     */
    public static int parseGroupMessage(Schema schema, byte[] bytes, int position, int limit, int endGroup,
      Registers registers) {
        // The cast means only a MessageSchema is accepted; any other Schema implementation fails
        // here with ClassCastException before anything is parsed.
        MessageSchema messageSchema = (MessageSchema) schema;
        Object object = messageSchema.newInstance();
        int endPosition = messageSchema.parseProto2Message(object, bytes, position, limit, endGroup, registers);
        messageSchema.makeImmutable(object);
        registers.object1 = object;
        return endPosition;
    }

    /**
     * currentLimit points at the varint length prefix, not at the payload. A non-negative first
     * byte is the whole length (0 to 127). A negative first byte has its continuation bit set, so
     * readVarint32Slow finishes the varint. Example: bytes 0x96 0x01 give (0x96 & 0x7f) | (1 << 7)
     * = 22 + 128 = 150.
     */
    public static int parseLengthDelimitedMessage(Schema schema, byte[] bytes, int currentLimit,
      int limit, Registers registers) throws InvalidProtocolBufferException {
        int length = bytes[currentLimit++];
        if (length < 0) {
            currentLimit = readVarint32Slow(length, bytes, currentLimit, registers);
            length = registers.int1;
        }
        // The check runs before anything is allocated. A negative length, which a five-byte varint
        // can produce, or a length that runs past limit throws, so the range passed to mergeFrom
        // ends at or before limit.
        if (length < 0 || length > limit - currentLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }

        final Object object = schema.newInstance();
        int fieldLimit = currentLimit + length;
        schema.mergeFrom(object, bytes, currentLimit, fieldLimit, registers);
        schema.makeImmutable(object);
        registers.object1 = object;
        // Returns the end of the length-prefixed bytes, whatever position schema.mergeFrom reached. The
        // parsed message is left in registers.object1.
        return fieldLimit;
    }

    /**
     * Returns obj itself, so the check can be written inline inside an expression or assignment.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Inverse of toLongValue: null maps to null both ways, so a nullable millisecond value
     * round-trips through the pair.
     */
    public static Date toDate(Long millis) {
        return millis == null ? null : new Date(millis);
    }

    public static Long toLongValue(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * Java bytes are signed, so 0x80 to 0xFF read as -128 to -1; a byte is 7-bit ASCII exactly
     * when it is non-negative.
     */
    public static boolean isAscii(byte b) {
        return b >= (byte) 0;
    }

    // True if the byte is not a UTF-8 continuation byte (10xxxxxx).
    public static boolean isNotTrailingByte(byte b) {
        // (byte) 0xBF is -65, and continuation bytes 0x80 to 0xBF are -128 to -65 as signed
        // values, so any byte greater than -65 cannot be one.
        return b > (byte) 0xBF;
    }

    /**
     * Reads eight little-endian bytes starting at index and reinterprets them as IEEE 754 double
     * bits; there is no bounds check beyond the array's own.
     */
    public static double readDouble(byte[] bytes, int index) {
        return Double.longBitsToDouble(readFixed64(bytes, index));
    }

    /**
     * Same as readDouble but with four little-endian bytes reinterpreted as float bits.
     */
    public static float readFloat(byte[] bytes, int index) {
        return Float.intBitsToFloat(readFixed32(bytes, index));
    }

    /**
     * Decodes a base-128 varint with the low seven-bit group first, stores it in registers.long1
     * and returns the position after its last byte. A non-negative first byte is the whole value.
     * Otherwise each later byte's low seven bits are ORed in at a shift that grows by 7. Example:
     * 0xAC 0x02 gives 0x2C | (2 << 7) = 44 + 256 = 300.
     */
    public static int readVarint64(byte[] buffer, int position, Registers registers) {
        long x = buffer[position++];
        if (x >= 0) {
            registers.long1 = x;
            return position;
        } else {
            long y = buffer[position++];
            // y is a long, so the mask and shift are done in 64 bits, and the upper groups of a
            // ten-byte encoding land in the right place instead of wrapping as int shifts would.
            x = (x & 0x7f) | ((y & 0x7f) << 7);
            // The loop continues while the last byte read still has its high bit set. Input that
            // ends in the middle of a varint runs off the array and throws
            // ArrayIndexOutOfBoundsException.
            for (int shift = 14; y < 0; shift += 7) {
                y = buffer[position++];
                x |= (y & 0x7f) << shift;
            }
            registers.long1 = x;
            return position;
        }
    }

    /**
     * Values 0 to 127 fit in one byte and are stored directly. A longer varint goes to
     * readVarint32Slow with its first byte still negative, which that method expects.
     */
    public static int readVarint32(byte[] buffer, int position, Registers registers) {
        int x = buffer[position++];
        if (x >= 0) {
            registers.int1 = x;
            return position;
        }
        return readVarint32Slow(x, buffer, position, registers);
    }

    // Continues a varint32 whose first byte had the continuation bit set.
    public static int readVarint32Slow(int x, byte[] buffer, int position, Registers registers) {
        // x arrives negative because its continuation bit is set; masking keeps only its seven
        // payload bits before the next group is ORed above them.
        x &= 0x7f;
        int tmp = buffer[position++];
        if (tmp >= 0) {
            // Each step checks the newly read byte. If its high bit is clear it is the last byte,
            // and it is ORed in without masking because its top bit is already zero.
            registers.int1 = x | (tmp << 7);
            return position;
        }
        x |= (tmp & 0x7f) << 7;
        tmp = buffer[position++];
        if (tmp >= 0) {
            registers.int1 = x | (tmp << 14);
            return position;
        }
        x |= (tmp & 0x7f) << 14;
        tmp = buffer[position++];
        if (tmp >= 0) {
            registers.int1 = x | (tmp << 21);
            return position;
        }
        x |= (tmp & 0x7f) << 21;
        tmp = buffer[position++];
        if (tmp >= 0) {
            // At shift 28 only the low four bits of the fifth byte fit in an int; any higher bits
            // are shifted out, which keeps the low 32 bits of a longer value.
            registers.int1 = x | (tmp << 28);
            return position;
        }
        x |= (tmp & 0x7f) << 28;
        // Discard upper 32 bits.
        while (buffer[position++] < 0) {
        }
        // The loop above consumes the sixth to tenth bytes without using them. A negative int32
        // written as a 64-bit varint therefore still decodes: -1 is nine 0xFF bytes and a 0x01,
        // and it yields x = -1 with position past all ten bytes.
        registers.int1 = x;
        return position;
    }

    /**
     * Reads a varint length, then copies that many bytes into a new ByteString in
     * registers.object1 and returns the position after them. The length is checked against
     * buffer.length rather than a caller-supplied limit. A zero length reuses ByteString.EMPTY and
     * allocates nothing.
     */
    public static int readBytes(byte[] buffer, int position, Registers registers) throws InvalidProtocolBufferException {
        position = readVarint32(buffer, position, registers);
        final int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length > buffer.length - position) {
            throw InvalidProtocolBufferException.truncatedMessage();
        } else if (length == 0) {
            registers.object1 = ByteString.EMPTY;
            return position;
        } else {
            registers.object1 = ByteString.copyFrom(buffer, position, length);
            return position + length;
        }
    }

    /**
     * Decodes the payload with the String constructor and UTF-8. Malformed sequences do not throw
     * here; the constructor substitutes the replacement character.
     */
    public static int readString(byte[] buffer, int position, Registers registers) throws InvalidProtocolBufferException {
        position = readVarint32(buffer, position, registers);
        final int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length == 0) {
            registers.object1 = "";
            return position;
        } else {
            registers.object1 = new String(buffer, position, length, Internal.UTF_8);
            return position + length;
        }
    }

    /**
     * Differs from readString only in decoding through Utf8.decodeUtf8 instead of the String
     * constructor, so strict UTF-8 handling comes from that method.
     */
    public static int readStringRequireUtf8(byte[] buffer, int position, Registers registers) throws InvalidProtocolBufferException {
        position = readVarint32(buffer, position, registers);
        final int length = registers.int1;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length == 0) {
            registers.object1 = "";
            return position;
        } else {
            String str = Utf8.decodeUtf8(buffer, position, length);
            registers.object1 = str;
            return position + length;
        }
    }

    /**
     * Reads a run of non-packed repeated varint values of one field. On entry position is at the
     * first value, with its tag already consumed. After each value the next varint is read as a
     * candidate tag. If it equals tag, the value after it is added too. Otherwise the returned
     * position stays before that tag, so the caller can read it again. Example: tag 8 and bytes 05
     * 08 07 10 add 5 and 7, then return the position of 0x10.
     */
    public static int readUInt32(
      int tag, byte[] data, int position, int limit, ProtobufList<?> values, Registers register) {
        IntArrayList list = (IntArrayList) values;
        position = readVarint32(data, position, register);
        list.addInt(register.int1);
        while (position < limit) {
            int nextPosition = readVarint32(data, position, register);
            // nextPosition is discarded when the tags differ, which is what makes the read of the
            // next tag a look-ahead.
            if (tag != register.int1) {
                break;
            }
            position = readVarint32(data, nextPosition, register);
            list.addInt(register.int1);
        }
        return position;
    }

    /**
     * Same look-ahead loop as readUInt32, but each element is a length-prefixed message parsed by
     * parseLengthDelimitedMessage. Each message is added from registers.object1 before the next
     * tag read overwrites the registers. nestedTag must be the full tag value, field number and
     * wire type together.
     */
    public static int readMessageList(Schema<?> schema, int nestedTag, byte[] buffer, int position,
      int limit, ProtobufList<?> target, Registers registers) throws InvalidProtocolBufferException {
        int nextPosition = parseLengthDelimitedMessage(schema, buffer, position, limit, registers);
        ((List) target).add(registers.object1);
        while (nextPosition < limit) {
            int checkpoint = readVarint32(buffer, nextPosition, registers);
            if (nestedTag != registers.int1) {
                break;
            }
            nextPosition = parseLengthDelimitedMessage(schema, buffer, checkpoint, limit, registers);
            ((List) target).add(registers.object1);
        }
        return nextPosition;
    }

    /**
     * A packed field starts with a varint byte length, and elements are decoded until position
     * reaches position plus that length. Each boolean is a full varint, and any nonzero value
     * counts as true.
     */
    public static int readPackedBool(byte[] buffer, int position, ProtobufList<?> booleans, Registers registers)
      throws InvalidProtocolBufferException {
        BooleanArrayList booleanList = (BooleanArrayList) booleans;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            position = readVarint64(buffer, position, registers);
            booleanList.addBoolean(registers.long1 != 0);
        }
        // If the last element's encoding crosses fieldLimit, position ends beyond it, so an
        // element that straddles the declared length is reported as truncated instead of being
        // accepted.
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Each element goes through readVarint32, so a negative int32 encoded in ten bytes keeps only
     * its low 32 bits, as readVarint32Slow produces them.
     */
    public static int readPackedInt32(byte[] buffer, int position, ProtobufList<?> integers, Registers registers)
      throws InvalidProtocolBufferException {
        IntArrayList intList = (IntArrayList) integers;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            position = readVarint32(buffer, position, registers);
            intList.addInt(registers.int1);
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Elements are fixed four-byte little-endian words, and a length that is not a multiple of 4
     * is caught by the final check. Example: length 10 reads at offsets 0, 4 and 8 and ends at 12,
     * not 10, so truncatedMessage is thrown.
     */
    public static int readPackedFixed32(byte[] buffer, int position, ProtobufList<?> integers, Registers registers)
      throws InvalidProtocolBufferException {
        IntArrayList intList = (IntArrayList) integers;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            intList.addInt(readFixed32(buffer, position));
            position += 4;
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Like readPackedFixed64's four-byte counterpart but with eight-byte steps; for example,
     * length 12 ends at 16 and is rejected.
     */
    public static int readPackedFixed64(byte[] buffer, int position, ProtobufList<?> longs, Registers registers)
      throws InvalidProtocolBufferException {
        LongArrayList longList = (LongArrayList) longs;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            longList.addLong(readFixed64(buffer, position));
            position += 8;
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Uses the fixed32 layout and reinterprets each four-byte word as float bits through
     * readFloat.
     */
    public static int readPackedFloat(byte[] buffer, int position, ProtobufList<?> floats, Registers registers)
      throws InvalidProtocolBufferException {
        FloatArrayList floatList = (FloatArrayList) floats;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            floatList.addFloat(readFloat(buffer, position));
            position += 4;
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Uses the fixed64 layout and reinterprets each eight-byte word as double bits through
     * readDouble.
     */
    public static int readPackedDouble(byte[] buffer, int position, ProtobufList<?> doubles, Registers registers)
      throws InvalidProtocolBufferException {
        DoubleArrayList doubleList = (DoubleArrayList) doubles;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            doubleList.addDouble(readDouble(buffer, position));
            position += 8;
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * The byte length still comes from readVarint32, while each element is a full 64-bit varint
     * read into registers.long1.
     */
    public static int readPackedInt64(byte[] buffer, int position, ProtobufList<?> longs, Registers registers)
      throws InvalidProtocolBufferException {
        LongArrayList longList = (LongArrayList) longs;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            position = readVarint64(buffer, position, registers);
            longList.addLong(registers.long1);
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * ZigZag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2, so small negative numbers take one byte
     * instead of five.
     */
    public static int readPackedSInt32(byte[] buffer, int position, ProtobufList<?> integers, Registers registers)
      throws InvalidProtocolBufferException {
        IntArrayList intList = (IntArrayList) integers;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            position = readVarint32(buffer, position, registers);
            intList.addInt(CodedInputStream.decodeZigZag32(registers.int1));
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * 64-bit ZigZag: each varint64 element is decoded so that, for example, 3 becomes -2 and 4
     * becomes 2.
     */
    public static int readPackedSInt64(byte[] buffer, int position, ProtobufList<?> longs, Registers registers)
      throws InvalidProtocolBufferException {
        LongArrayList longList = (LongArrayList) longs;
        position = readVarint32(buffer, position, registers);
        final int fieldLimit = position + registers.int1;
        while (position < fieldLimit) {
            position = readVarint64(buffer, position, registers);
            longList.addLong(CodedInputStream.decodeZigZag64(registers.long1));
        }
        if (position != fieldLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return position;
    }

    /**
     * Assembles four bytes little-endian. Masking with 0xFF stops a negative byte from
     * sign-extending over the higher bytes. Example: 01 00 00 80 gives 0x80000001.
     */
    public static int readFixed32(byte[] bytes, int index) {
        return (bytes[index++] & 0xFF)
          | ((bytes[index++] & 0xFF) << 8)
          | ((bytes[index++] & 0xFF) << 16)
          | ((bytes[index] & 0xFF) << 24);
    }

    /**
     * 0xFFL widens each byte to long before shifting. Int shifts of 32 and above would be taken
     * modulo 32 and put bytes in the wrong place.
     */
    public static long readFixed64(byte[] bytes, int index) {
        return (bytes[index++] & 0xFFL)
          | ((bytes[index++] & 0xFFL) << 8)
          | ((bytes[index++] & 0xFFL) << 16)
          | ((bytes[index++] & 0xFFL) << 24)
          | ((bytes[index++] & 0xFFL) << 32)
          | ((bytes[index++] & 0xFFL) << 40)
          | ((bytes[index++] & 0xFFL) << 48)
          | ((bytes[index] & 0xFFL) << 56);
    }

    public static void notifyDbChange(Class<? extends Model> table, BaseModel.Action action, String eventSource, Object object) {
        ContentResolver resolver = FlowManager.getContext().getContentResolver();
        Uri.Builder builder = new Uri.Builder()
          .scheme("dbflow")
          .authority(FlowManager.getTableName(table));

        // With a null action no fragment is set, so observers see a change to the table without
        // any action.
        if (action != null) {
            builder.fragment(action.name());
        }

        resolver.notifyChange(builder.build(), null, true);
    }

    /**
     * The comparison is exact and case-sensitive, so "post" returns false; of the five accepted
     * names, only MOVE is outside core HTTP.
     */
    public static boolean allowsRequestBody(String method) {
        return method.equals("POST")
          || method.equals("PATCH")
          || method.equals("PUT")
          || method.equals("DELETE")
          || method.equals("MOVE"); // WebDAV.
    }

    /**
     * Anything other than exactly "GET" or "HEAD" counts, including unknown or lower-case method
     * names.
     */
    public static boolean isNotGetOrHead(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Uses the encoded (percent-escaped) path and query. Path /a%20b with query x=1 gives
     * /a%20b?x=1, and a null query gives the path alone.
     */
    public static String buildUrlWithQuery(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + '?' + query : path;
    }

    /**
     * Wraps a name/value pair in a LibraryVersion component whose factory returns that same
     * instance on every request. The kind field is written directly on the builder. Each call
     * builds a new component.
     */
    public static Component<?> buildComponentProvider(String name, String value) {
        final AutoValue_LibraryVersion provider = new AutoValue_LibraryVersion(name, value);
        Component.Builder builder = Component.builder(LibraryVersion.class);
        builder.kind = 1;
        builder.factory(new FixedValueFactory(provider));
        return builder.build();
    }

    /**
     * Loads the available providers of the given service class.
     *
     * @param <T> the type of the service
     * @return the list of services, never null
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> loadServiceProviders(Class<T> provider,
      Iterable<Class<?>> providerClasses,
      ClassLoader classLoader,
      PriorityAccessor<T> defaultClient) {
        // check to see if we have Android on the classpath
        boolean isAndroidClassPath = false;
        // Loads android.app.Application by name without initializing it. Any exception just leaves
        // isAndroidClassPath false.
        try {
            Class.forName("android.app.Application", false, classLoader);
            isAndroidClassPath = true;
        } catch (Exception e) {
            // ignore
        }

        Iterable<T> providers;

        // On Android, providers come only from providerClasses, each created with its public
        // no-argument constructor. A class that is not a subtype of provider, or that fails to
        // construct, aborts the whole load with ServiceConfigurationError.
        if (isAndroidClassPath) {
            List<T> list = new ArrayList<>();
            for (Class<?> pClass : providerClasses) {
                try {
                    Class<? extends T> clientClass = pClass.asSubclass(provider);
                    T providerInstance = clientClass.getConstructor().newInstance();
                    list.add(providerInstance);
                } catch (Throwable e) {
                    throw new ServiceConfigurationError(String.format("Provider %s could not be instantiated %s", pClass.getName(), e), e);
                }
            }
            providers = list;
        } else {
            // Off Android, ServiceLoader reads service registrations through the given class
            // loader. When that finds none, ServiceLoader.load(Class) tries again with the thread
            // context class loader.
            providers = ServiceLoader.load(provider, classLoader);
            if (!providers.iterator().hasNext()) {
                providers = ServiceLoader.load(provider);
            }
        }
        List<T> list = new ArrayList<>();
        for (T t : providers) {
            if (!defaultClient.isAvailable(t)) {
                continue;
            }
            list.add(t);
        }
        // Providers rejected by defaultClient.isAvailable are dropped, and the rest are sorted in reverse
        // order of the PriorityComparator. The returned list is unmodifiable and may be empty.
        Collections.sort(list, Collections.reverseOrder(new PriorityComparator(defaultClient)));
        return Collections.unmodifiableList(list);
    }

    /**
     * Strings have the form "p:value|p:value", where each p is one digit. An empty or null str
     * gives defValue back. Otherwise defValue, unless empty or the "other" label, first has its
     * count bumped through addPriorityEntry. The entry with the highest p wins, "other" entries
     * are ignored, and ties keep the earliest entry. Example: defValue "Bank" and str
     * "2:Shop|1:Bank" become "2:Shop|2:Bank", and the result is "Shop".
     */
    public static String pickHighestPriority(String defValue, String str) {
        if (str == null || str.isEmpty()) return defValue;
        if (defValue != null && !defValue.isEmpty() && !defValue.equals(AppConstants.otherLabel))
            str = addPriorityEntry(defValue, str);
        int maxPriority = 0;
        String value = "";
        // If no entry has a priority above 0 other than "other" entries, value stays "" and that
        // is returned, not defValue.
        for (String s : str.split("\\|")) {
            int p = Integer.parseInt(s.substring(0, 1));
            String val = s.substring(2);
            if (p > maxPriority && !val.equals(AppConstants.otherLabel)) {
                value = s.substring(2);
                maxPriority = p;
            }
        }
        return value;
    }

    /**
     * Adds item with priority 1 when result does not contain it, so ("Cafe", "") gives "1:Cafe"
     * and ("Cafe", "2:Shop") gives "2:Shop|1:Cafe". Otherwise it increments the digit two
     * characters before the first match, so "1:Cafe" becomes "2:Cafe".
     */
    public static String addPriorityEntry(String item, String result) {
        String out = result;
        try {
            if (!result.toLowerCase().contains(item.toLowerCase())) {
                if (result.isEmpty()) {
                    out = "1:";
                } else {
                    out += "|1:";
                }
                out += item;
            } else {
                // The match is a case-insensitive substring search. If it hits inside a value
                // rather than at a value's start, the character two places earlier is not a digit.
                // parseInt then throws, the catch swallows it, and result comes back unchanged.
                int index = result.toLowerCase().indexOf(item.toLowerCase());
                int pri = Integer.parseInt(result.substring(index - 2, index - 1)) + 1;
                out = result.substring(0, index - 2) + pri + result.substring(index - 1);
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    /**
     * Returns "" for null, empty or the "unnamed" label, and for input that equals other once
     * every space is removed. Any other input is returned untouched, spaces included.
     */
    public static String normalizeValueExcept(String input, String other) {
        if (input == null || input.isEmpty() || input.equals(AppConstants.unnamedLabel)) {
            return "";
        }
        if (input.replaceAll(" ", "").equals(other)) return "";
        return input;
    }

    /**
     * Passing "" as other means an input made only of spaces, such as "   ", also becomes "".
     */
    public static String normalizeValue(String input) {
        return normalizeValueExcept(input, "");
    }

    /**
     * Applies the same emptiness rules as normalizeValueExcept. It then removes ':' and '|', the
     * two separators the priority-string methods split on, so the value can be stored in such a
     * string.
     */
    public static String normalizeValueStripped(String input, String other) {
        if (input == null || input.isEmpty() || input.equals(AppConstants.unnamedLabel)) {
            return "";
        }
        if (input.replaceAll(" ", "").equals(other)) return "";
        return input.replaceAll(":", "").replaceAll("\\|", "");
    }

    /**
     * Appends val to a pipe-separated list. A null or empty str gives val alone, and ("b", "a")
     * gives "a|b".
     */
    public static String joinPipeSeparated(String val, String str) {
        if (str == null) return val;
        if (!str.isEmpty()) str += "|";
        else return val;
        return str += val;
    }

    // Returns the most frequent number among the pipe-separated values and the given one.
    public static int mostCommonInt(long val, String str) {
        // val is appended as one more item. When "-2" appears anywhere, every "-2" and "-3"
        // substring is removed and doubled pipes are collapsed, so those values are not counted.
        String newStr = str + "|" + val;
        if (newStr.contains("-2")) {
            newStr = newStr.replaceAll("-2", "").replaceAll("-3", "").replaceAll("\\|\\|", "|");
        }
        String[] items = newStr.split("\\|");
        int highcount = 1;
        String highitem = "0";
        // Each item is counted against the items after it only. The first occurrence of a value
        // therefore gets its full count, and a strictly higher count is needed to replace the
        // leader. Example: "5|7|5" with val 7 gives "5|7|5|7". Item "5" gets count 2, the later
        // "7" only ties, and 5 is returned.
        for (int i = 0; i < items.length; i++) {
            int count = 1;
            for (int j = i + 1; j < items.length; j++) {
                if (items[i].equals(items[j])) {
                    count++;
                }
            }
            if (count > highcount) {
                highcount = count;
                highitem = items[i];
            }
        }
        // highitem keeps "0" when every value is distinct, so the result is 0. An empty leader,
        // left by the removals above, also gives 0 instead of a parse error.
        if (highitem.isEmpty()) return 0;
        return Integer.parseInt(highitem);
    }

    /**
     * Same "p:value" format as pickHighestPriority, but with no default and no "other" filtering.
     * A string without ':' gives "", and ties keep the earliest entry, so "1:A|3:B|3:C" gives "B".
     */
    public static String extractMaxPriorityValue(String str) {
        int maxPriority = 0;
        String value = "";
        if (str == null || str.isEmpty() || !str.contains(":")) return value;
        String[] items = str.split("\\|");
        for (String item : items) {
            int p = Integer.parseInt(item.substring(0, 1));
            if (p > maxPriority) {
                maxPriority = p;
                value = item.substring(2);
            }
        }
        return value;
    }

    /**
     * Null input gives null. Each map must hold exactly one key, which is taken as the policy
     * name, and its value is read through JsonUtil.getObject.
     */
    public static List<LbConfig> parseLoadBalancingConfigs(List<Map<String, ?>> rawConfigs) {
        if (rawConfigs == null) {
            return null;
        }
        List<LbConfig> configs = new ArrayList<>();
        for (Map<String, ?> rawConfig : rawConfigs) {
            if (rawConfig.size() != 1) {
                throw new RuntimeException("There are " + rawConfig.size()
                  + " fields in a LoadBalancingConfig object. Exactly one"
                  + " is expected. Config=" + rawConfig);
            }
            String policyName = rawConfig.entrySet().iterator().next().getKey();
            configs.add(new LbConfig(policyName, JsonUtil.getObject(rawConfig, policyName)));
        }
        // The list is unmodifiable; an empty input gives an empty list, while only a null input
        // gives null.
        return Collections.unmodifiableList(configs);
    }

    /**
     * Escapes bytes in C style. Backslash, both quotes and the common control characters get
     * letter escapes, other printable ASCII is copied, and every remaining byte becomes a
     * three-digit octal escape. The builder starts at buf.size() because the output is never
     * shorter than the input.
     */
    public static String escapeBytes(ByteString buf) {
        StringBuilder builder = new StringBuilder(buf.size());
        for (int i = 0; i < buf.size(); i++) {
            byte b = buf.byteAt(i);
            switch (b) {
            case (byte) '\\':
                builder.append("\\\\");
                break;
            case (byte) '\n':
                builder.append("\\n");
                break;
            case (byte) '\r':
                builder.append("\\r");
                break;
            case (byte) '\t':
                builder.append("\\t");
                break;
            case (byte) '"':
                builder.append("\\\"");
                break;
            case (byte) '\'':
                builder.append("\\\'");
                break;
            case (byte) '\f':
                builder.append("\\f");
                break;
            case (byte) '\b':
                builder.append("\\b");
                break;
            case (byte) '\013':
                builder.append("\\v");
                break;
            case (byte) '\007':
                builder.append("\\a");
                break;
            default:
                // ASCII printable chars, except ' and "
                if (b >= 32 && b <= 126) {
                    builder.append((char) b);
                } else {
                    // b is signed, so the masks strip the sign-extended bits before each octal
                    // digit is taken. Example: 0xE9 is -23 as a byte, and it yields digits 3, 5
                    // and 1, giving \351, since 3*64 + 5*8 + 1 = 233.
                    builder.append('\\');
                    builder.append((char) (((b >>> 6) & 3) + '0'));
                    builder.append((char) (((b >>> 3) & 7) + '0'));
                    builder.append((char) (((b >>> 0) & 7) + '0'));
                }
                break;
            }
        }
        return builder.toString();
    }

    /**
     * Returns null while the context is not cancelled. A cancellation without a cause becomes
     * CANCELLED. A TimeoutException cause becomes DEADLINE_EXCEEDED carrying its message. Any
     * other cause is converted through Status.fromThrowable.
     */
    public static Status statusOfContext(io.grpc.Context context) {
        Preconditions.checkNotNull(context, "context must not be null");
        if (!context.isCancelled()) {
            return null;
        }

        Throwable cancellationCause = context.cancellationCause();
        if (cancellationCause == null) {
            return Status.CANCELLED.withDescription("io.grpc.Context was cancelled without error");
        }
        if (cancellationCause instanceof TimeoutException) {
            return Status.DEADLINE_EXCEEDED.withDescription(cancellationCause.getMessage()).withCause(cancellationCause);
        }
        Status status = Status.fromThrowable(cancellationCause);
        // fromThrowable gives UNKNOWN wrapping the cause itself when the cause carries no status
        // of its own; that case is reported as CANCELLED instead, with the cause attached.
        if (Status.Code.UNKNOWN.equals(status.code) && status.cause == cancellationCause) {
            return Status.CANCELLED.withDescription("Context cancelled").withCause(cancellationCause);
        }
        return status.withCause(cancellationCause);
    }

    /**
     * Returns null when the key is missing. Otherwise each entry must be a JSON number or a status
     * code name, and any other type throws VerifyException. EnumSet drops duplicates, and the
     * returned set is unmodifiable.
     */
    public static Set<Status.Code> parseStatusCodes(Map<String, ?> serviceConfig, String k) {
        List statuses = JsonUtil.getList(serviceConfig, k);
        if (statuses == null) {
            return null;
        }
        EnumSet<Status.Code> codes = EnumSet.noneOf(Status.Code.class);
        for (Object s : statuses) {
            Status.Code code;
            // JSON numbers arrive as Double. The first check rejects values like 2.5. The second
            // rejects any number that fromCodeValue maps to a code with a different value, so only
            // numbers matching a real code pass.
            if (s instanceof Double) {
                Double d = (Double) s;
                int i = d.intValue();
                Verify.verify(i == d, "Status code %s is not integral", s);
                code = Status.fromCodeValue(i).code;
                Verify.verify(code.value == d.intValue(), "Status code %s is not valid", s);
            } else if (s instanceof String) {
                // Names must match the enum constant exactly, so "UNAVAILABLE" is accepted and
                // "unavailable" throws VerifyException.
                try {
                    code = Status.Code.valueOf((String) s);
                } catch (IllegalArgumentException iae) {
                    throw new VerifyException("Status code " + s + " is not valid", iae);
                }
            } else {
                throw new VerifyException("Can not convert status code "
                  + s
                  + " to Status.Code, because its type is "
                  + s.getClass());
            }
            codes.add(code);
        }
        return Collections.unmodifiableSet(codes);
    }

    /**
     * A non-empty loadBalancingConfig list takes precedence. Only when it is absent or empty does
     * a loadBalancingPolicy string become one entry mapping its lower-cased name to an empty
     * config. Example: {"loadBalancingPolicy": "ROUND_ROBIN"} gives [{"round_robin": {}}].
     */
    public static List<Map<String, ?>> toLoadBalancingConfigs(Map<String, ?> choice) {
        List<Map<String, ?>> lbConfigs = new ArrayList<>();
        if (choice.containsKey("loadBalancingConfig")) {
            lbConfigs.addAll(JsonUtil.getListOfObjects(choice, "loadBalancingConfig"));
        }
        // A policy string that is also absent leaves the list empty, and an empty unmodifiable
        // list is returned, not null.
        if (lbConfigs.isEmpty()) {
            String lbPolicy = JsonUtil.getString(choice, "loadBalancingPolicy");
            if (lbPolicy != null) {
                lbConfigs.add(
                  Collections.singletonMap(lbPolicy.toLowerCase(Locale.ROOT), Collections.emptyMap()));
            }
        }
        return Collections.unmodifiableList(lbConfigs);
    }

    /**
     * Uses the reflection-based LongAdder counter unless its static initialization recorded an
     * exception, and falls back to AtomicLongCounter in that case. Each call creates a new
     * counter.
     */
    public static LongCounter createDefaultFactory() {
        if (ReflectionLongAdderCounter.initializationException == null) {
            return new ReflectionLongAdderCounter();
        } else {
            return new AtomicLongCounter();
        }
    }

    public static <ModelClass extends Model, TableClass extends Model, AdapterClass extends RetrievalAdapter & InternalAdapter>
    void notifyTableChanged(TableClass table, AdapterClass adapter, ModelAdapter<ModelClass> instanceAdapter, BaseModel.Action action) {
        // Builds and sends the change URI only when notification is forced or at least one
        // FlowContentObserver is registered; otherwise the write goes unannounced.
        if (FlowContentObserver.forceNotify || !FlowContentObserver.registeredObservers.isEmpty()) {
            notifyDbChange(instanceAdapter.getModelClass(), action, null, null);
        }
    }

    /**
     * Inserts one row through a compiled statement cached on instanceAdapter, then notifies
     * listeners with INSERT.
     */
    public static <ModelClass extends Model, TableClass extends Model, AdapterClass extends RetrievalAdapter & InternalAdapter>
    void insert(TableClass table, AdapterClass adapter, ModelAdapter<ModelClass> instanceAdapter) {
        // The statement is compiled on first use and reused by later inserts; it names a fixed
        // table and seven columns, so bindToStatement must bind them in that order.
        if (instanceAdapter.insertStatement == null) {
            instanceAdapter.insertStatement = FlowManager.getDatabaseForTable(instanceAdapter.getModelClass()).getWritableDatabase()
              .compileStatement("INSERT OR FAIL INTO `Model` (`NUMBER`, `NAME`, `TYPE`, `CATEGORY`, `RATE`, `LAST`, `REGION`) VALUES (?, ?, ?, ?, ?, ?, ?)");
        }
        SQLiteStatement statement = instanceAdapter.insertStatement;
        InternalAdapter modelAdapter = (InternalAdapter) adapter;
        modelAdapter.bindToStatement(statement, table);
        // executeInsert returns the new row id, which updateAutoIncrement passes back to the
        // model. With INSERT OR FAIL, a constraint violation throws here, and listeners are not
        // notified.
        modelAdapter.updateAutoIncrement(table, statement.executeInsert());
        notifyTableChanged(table, adapter, instanceAdapter, BaseModel.Action.INSERT);
    }

    /**
     * Tries an UPDATE first, matching the row by the adapter's primary-key where clause.
     */
    public static <ModelClass extends Model, TableClass extends Model, AdapterClass extends RetrievalAdapter & InternalAdapter>
    boolean updateOrInsert(TableClass table, AdapterClass adapter, ModelAdapter<ModelClass> instanceAdapter) {
        boolean exists = false;
        // All columns are bound to ContentValues, so the update rewrites every column of the
        // matched row. CONFLICT_ABORT makes a constraint violation throw rather than skip the row.
        SQLiteDatabase database = FlowManager.getDatabaseForTable(instanceAdapter.getModelClass()).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        ((InternalAdapter) adapter).bindToContentValues(contentValues, table);
        // If no row was updated, the model is inserted instead. The result is true only when an
        // existing row was updated, and listeners get UPDATE or INSERT to match.
        if (database.updateWithOnConflict(instanceAdapter.getTableName(),
          contentValues,
          adapter.getPrimaryModelWhere(table).getQuery(),
          null, SQLiteDatabase.CONFLICT_ABORT)
          != 0L) {
            exists = true;
        }
        // Zero updated rows means no matching row exists, so insert does the write and sends the
        // INSERT notification itself; no second notification is sent here.
        if (!exists) {
            insert(table, adapter, instanceAdapter);
        } else {
            notifyTableChanged(table, adapter, instanceAdapter, BaseModel.Action.UPDATE);
        }
        return exists;
    }

    /**
     * Stores one field of unknown type in unknownFields and returns the position after it. The low
     * three bits of tag are the wire type and the rest are the field number; for example, 0x1A is
     * field 3, type 2. Wire types 0 (varint), 1 (fixed64), 2 (length-delimited), 3 (group) and 5
     * (fixed32) are handled. Type 4 and types 6 and 7 reach the default branch and throw.
     */
    public static int parseUnknownField(int tag, byte[] data, int position, int limit, UnknownFieldSetLite unknownFields, Registers register)
      throws InvalidProtocolBufferException {
        // Field number 0 is not valid in the wire format, so such a tag is rejected before the
        // wire type is looked at.
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.invalidTag();
        }
        switch (tag & 7) {
        case 0: {
            int result = readVarint64(data, position, register);
            unknownFields.storeField(tag, register.long1);
            return result;
        }
        case 1:
            unknownFields.storeField(tag, readFixed64(data, position));
            return position + 8;
        case 2: {
            position = readVarint32(data, position, register);
            final int length = register.int1;
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize();
            }
            if (length > data.length - position) {
                throw InvalidProtocolBufferException.truncatedMessage();
            }
            if (length == 0) {
                unknownFields.storeField(tag, ByteString.EMPTY);
            } else {
                unknownFields.storeField(tag, ByteString.copyFrom(data, position, length));
            }
            return position + length;
        }
        case 3: {
            UnknownFieldSetLite subFields = UnknownFieldSetLite.newInstance();
            // The matching end tag has the same field number with wire type 4. Example: start tag
            // 0x0B (field 1, type 3) ends at 0x0C. Nested fields recurse into subFields, which is
            // stored as one value under the start tag.
            final int endGroup = (tag & ~0x7) | 4;
            int endTag = 0;
            while (position < limit) {
                position = readVarint32(data, position, register);
                endTag = register.int1;
                if (endTag == endGroup) {
                    break;
                }
                position = parseUnknownField(endTag, data, position, limit, subFields, register);
            }
            // Running out of bytes before the end tag, or overshooting limit during a nested read,
            // is a parse failure; the end tag itself is not stored.
            if (position > limit || endTag != endGroup) {
                throw InvalidProtocolBufferException.parseFailure();
            }
            unknownFields.storeField(tag, subFields);
            return position;
        }
        case 5:
            unknownFields.storeField(tag, readFixed32(data, position));
            return position + 4;
        default:
            throw InvalidProtocolBufferException.invalidTag();
        }
    }

    // Skips one field of the given tag and returns the position after it.
    public static int skipField(int tag, byte[] data, int position, int limit, Registers register) throws InvalidProtocolBufferException {
        // Mirrors parseUnknownField with the same wire-type rules, but only advances the position;
        // nothing is stored and no bytes are copied.
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.invalidTag();
        }
        switch (tag & 7) {
        case 0:
            return readVarint64(data, position, register);
        case 1:
            return position + 8;
        case 2:
            // For a length-delimited field, the result is the position after the length varint
            // plus the length value; the payload is not read.
            return readVarint32(data, position, register) + register.int1;
        case 3: {
            // Nested groups are skipped by recursion until the end tag with this field number and
            // wire type 4 is found.
            final int endGroup = (tag & ~0x7) | 4;
            int endTag = 0;
            while (position < limit) {
                position = readVarint32(data, position, register);
                endTag = register.int1;
                if (endTag == endGroup) {
                    break;
                }
                position = skipField(endTag, data, position, limit, register);
            }
            if (position > limit || endTag != endGroup) {
                throw InvalidProtocolBufferException.parseFailure();
            }
            return position;
        }
        case 5:
            return position + 4;
        default:
            throw InvalidProtocolBufferException.invalidTag();
        }
    }

    /**
     * Each upper-case letter becomes '_' followed by its lower-case form. fooBarBaz gives
     * foo_bar_baz, and a leading capital gives a leading underscore, so Foo gives _foo.
     */
    public static final String toSnakeCase(String input) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isUpperCase(c)) {
                builder.append("_");
            }
            builder.append(Character.toLowerCase(c));
        }
        return builder.toString();
    }

    /**
     * Writes one field in protobuf text style. Lists and maps are flattened into one entry per
     * element under the same name. Every other value starts a new line indented by indentLevel
     * spaces. Example: name "id", value 5 and indent 2 give "\n  id: 5".
     */
    public static final void appendTextField(StringBuilder buffer, int indentLevel, String name, Object value) {
        if (value instanceof List<?>) {
            for (Object o : (List<?>) value) {
                appendTextField(buffer, indentLevel, name, o);
            }
            return;
        }

        if (value instanceof Map<?, ?>) {
            for (Object o : ((Map<?, ?>) value).entrySet()) {
                appendTextField(buffer, indentLevel, name, o);
            }
            return;
        }

        buffer.append('\n');

        for (int i = 0; i < indentLevel; i++) {
            buffer.append(' ');
        }
        buffer.append(name);

        // A String is first encoded as UTF-8 bytes and then escaped like a ByteString, so
        // non-ASCII characters come out as octal escapes.
        if (value instanceof String) {
            buffer.append(": \"");
            buffer.append(escapeBytes(ByteString.copyFromUtf8((String) value)));
            buffer.append('\"');
        } else if (value instanceof ByteString) {
            buffer.append(": \"");
            buffer.append(escapeBytes((ByteString) value));
            buffer.append('\"');
        } else if (value instanceof GeneratedMessageLite) {
            // A nested message is written as a brace block whose fields are indented two spaces
            // deeper through appendMessageFields. The closing brace goes on its own line at the
            // original indent.
            buffer.append(" {");
            appendMessageFields((GeneratedMessageLite) value, buffer, indentLevel + 2);
            buffer.append("\n");
            for (int i = 0; i < indentLevel; i++) {
                buffer.append(' ');
            }
            buffer.append("}");
        } else if (value instanceof Map.Entry) {
            // A map entry becomes a block with a "key" and a "value" field, each of which is
            // handled by the recursive call like any other value.
            buffer.append(" {");
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
            appendTextField(buffer, indentLevel + 2, "key", entry.getKey());
            appendTextField(buffer, indentLevel + 2, "value", entry.getValue());
            buffer.append("\n");
            for (int i = 0; i < indentLevel; i++) {
                buffer.append(' ');
            }
            buffer.append("}");
        } else {
            buffer.append(": ").append(value.toString());
        }
    }

    /**
     * Prints root's fields by reflecting on the getter methods declared by its concrete class, so
     * inherited methods are not considered. Because getter names go into a TreeSet, fields come
     * out in alphabetical order of getter name, not in field-number order.
     */
    public static void appendMessageFields(MessageLite root, StringBuilder buffer, int indentLevel) {

        Method[] methods = root.getClass().getDeclaredMethods();
        Set<String> getters = new TreeSet<String>();
        Map<String, Method> methodNames = new HashMap<String, Method>();
        Map<String, Method> getterMethods = new HashMap<String, Method>();

        // methodNames holds every declared method, including setters, and getterMethods holds only
        // those without parameters. An overloaded name keeps whichever method comes last in the
        // array.
        for (Method method : methods) {
            methodNames.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getterMethods.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    getters.add(method.getName());
                }
            }
        }

        for (String getter : getters) {
            String suffix = getter.startsWith("get") ? getter.substring(3) : getter;

            // Test to see if the return type of the getter is a list.
            if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List")) {
                // Try a list getter method.
                final String listName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 4);
                // For getFooBarList, listName is fooBar and is printed as foo_bar. The getter's
                // declared return type must be exactly List, or the getter falls through to the
                // checks below.
                final Method listGetter = getterMethods.get(getter);
                if (listGetter != null && listGetter.getReturnType().equals(List.class)) {
                    final Object value = GeneratedMessageLite.invokeOrDie(listGetter, root);
                    appendTextField(buffer, indentLevel, toSnakeCase(listName), value);
                    continue;
                }
            }

            // Test to see if the return type of the getter is a map.
            if (suffix.endsWith("Map") && !suffix.equals("Map")) {
                // Try a map getter method.
                final String mapName = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 3);
                // For getFooMap the printed name is foo. The getter must be public, not
                // deprecated, and declared to return exactly Map.
                final Method mapGetter = getterMethods.get(getter);
                if (mapGetter != null && mapGetter.getReturnType().equals(Map.class) && !mapGetter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapGetter.getModifiers())) {
                    final Object value = GeneratedMessageLite.invokeOrDie(mapGetter, root);
                    appendTextField(buffer, indentLevel, toSnakeCase(mapName), value);
                    continue;
                }
            }

            // Only keep going if there is a setter method for this field.
            if (methodNames.get("set" + suffix) == null) {
                continue;
            }

            // Skip the Bytes variant of a field that has its own getter.
            if (suffix.endsWith("Bytes") && getterMethods.containsKey("get" + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }
            // Example: getUserName gives suffix UserName, camelCase userName, and the printed name
            // user_name.
            final String camelCase = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            final Method getMethod = getterMethods.get("get" + suffix);
            final Method hasMethod = getterMethods.get("has" + suffix);
            if (getMethod != null) {
                final Object value = GeneratedMessageLite.invokeOrDie(getMethod, root);
                boolean toPrint;
                // Without a has-method, default values count as unset and are not printed. These
                // are false, 0, 0.0, "", the empty byte value, a message that is the same object
                // its getDefaultInstanceForType() returns, and an enum with ordinal 0.
                if (hasMethod == null) {
                    // Only the exact types listed count as defaults. Long values, for example,
                    // always fall through to the final branch and are printed even when they are
                    // zero.
                    if (value instanceof Boolean) {
                        toPrint = ((Boolean) value).equals(false) ? false : true;
                    } else if (value instanceof Integer) {
                        toPrint = ((Integer) value).intValue() == 0 ? false : true;
                    } else if (value instanceof Float) {
                        toPrint = ((Float) value).floatValue() == 0 ? false : true;
                    } else if (value instanceof Double) {
                        toPrint = ((Double) value).doubleValue() == 0 ? false : true;
                    } else if (value instanceof String) {
                        toPrint = value.equals("") ? false : true;
                    } else if (value instanceof ByteString) {
                        toPrint = value.equals(ByteString.EMPTY) ? false : true;
                    } else if (value instanceof MessageLite) {
                        toPrint = (value == (((MessageLite) value).getDefaultInstanceForType()) ? false : true);
                    } else if (value instanceof Enum) {
                        toPrint = (((Enum<?>) value).ordinal() == 0) ? false : true;
                    } else {
                        toPrint = true;
                    }
                } else {
                    // When a has-method exists, its result alone decides, so a field that was set
                    // explicitly to its default value is still printed.
                    toPrint = (Boolean) GeneratedMessageLite.invokeOrDie(hasMethod, root);
                }
                if (toPrint) {
                    appendTextField(buffer, indentLevel, toSnakeCase(camelCase), value);
                }
            }
        }

        // Each extension value is printed under the same literal name "[0]", not under its own
        // field name.
        if (root instanceof GeneratedMessageLite.ExtendableMessage) {
            Iterator<Map.Entry<GeneratedMessageLite.ExtensionDescriptor, Object>> iter = ((GeneratedMessageLite.ExtendableMessage) root).extensions.iterator();
            while (iter.hasNext()) {
                Map.Entry<GeneratedMessageLite.ExtensionDescriptor, Object> entry = iter.next();
                appendTextField(buffer, indentLevel, "[0]", entry.getValue());
            }
        }
        // The cast requires root to be a GeneratedMessageLite. Unknown fields are printed under
        // their field number, which is the stored tag shifted right by three bits.
        UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) root).unknownFields;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.count; i++) {
                final int fieldNumber = unknownFields.tags[i] >>> 3;
                appendTextField(buffer, indentLevel, String.valueOf(fieldNumber), unknownFields.objects[i]);
            }
        }
    }

    /**
     * Inflates the call-log dialog, binds a ContactItem built from the call's rating and number to
     * it, and starts loading name suggestions into its name field. On OK the work is handed to
     * confirmCallLogSave; Cancel only closes the dialog.
     */
    public static void showCallLogDialog(final Activity activity, final CallEntity callEntity) {
        ViewDataBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_call_logs, null, false);

        // Check mode applies only when the number has a list title and list type 0.
        final boolean checkMode = callEntity.phoneTitle != null && callEntity.phoneType == 0;

        final ContactItem contactItem = new ContactItem(new FilterMode(callEntity.rating), callEntity, checkMode);
        itemLayoutBinding.setVariable(8, contactItem);

        final View layoutView = itemLayoutBinding.mRoot;

        AutoCompleteTextView nameField = layoutView.findViewById(R.id.nameView);
        loadContactNameSuggestions(activity, nameField);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
        dialogBuilder.setView(layoutView);

        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        // The lambda captures contactItem, so the name typed into the bound field is read when OK
        // is pressed, not when the dialog opens.
        dialogBuilder.setPositiveButton(R.string.dialog_ok, (dialog, which) -> confirmCallLogSave(contactItem, callEntity, checkMode, dialog, which));
        dialogBuilder.show();
    }

    /**
     * Reads the entered name on the click thread, then looks up the stored phone rows for the
     * call's number on the io scheduler. SaveRecordsObserver gets the result on the main thread
     * together with the name, mode, item and call. The dialog and which arguments are not used.
     */
    public static void confirmCallLogSave(final ContactItem contactItem, final CallEntity callEntity, final boolean checkMode, final DialogInterface dialog, final int which) {
        String contactName = contactItem.displayName.get();
        App.instance.database.phoneDao().observeByNumber(callEntity.number)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new SaveRecordsObserver(contactName, checkMode, contactItem, callEntity));
    }

    /**
     * The DAO is cast to CallDaoImpl to reach findByNumber. HistoryDialogObserver receives the
     * matching calls on the main thread and is given the activity to show them.
     */
    public static void showCallDetails(final Activity activity, final CallEntity entity) {
        CallDao callDao = App.instance.database.callDao();
        ((CallDaoImpl) callDao)
          .findByNumber(entity.number)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new HistoryDialogObserver(activity));
    }

    /**
     * Queries the distinct titles of the phone table on the io scheduler and hands them to
     * SuggestionsObserver on the main thread, together with the field to fill. The query takes no
     * bind arguments, hence the count of 0.
     */
    public static void loadContactNameSuggestions(final Activity activity, final AutoCompleteTextView nameTextField) {
        PhoneDaoImpl phoneDao = (PhoneDaoImpl) App.instance.database.phoneDao();
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT title FROM phone ", 0);
        RxRoom.createSingle(new TitleListCallable(phoneDao, query)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SuggestionsObserver(activity, nameTextField));
    }

    /**
     * Shows a non-cancelable dialog for adding a number, filled in with name and number. canEdit
     * controls whether the number field can be changed. The holder's last flag is true only when
     * editing is allowed and scheduledType is 1.
     */
    public static void showInsertDialog(final Activity activity, final String name, final String number, final int scheduledType, final boolean canEdit) {
        ViewDataBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_insert, null, false);

        final ActivityHolder holder = new ActivityHolder(activity, false, canEdit && scheduledType == 1);
        itemLayoutBinding.setVariable(8, holder);

        final View layoutView = itemLayoutBinding.mRoot;
        final float horizontalPadding = activity.getResources().getDimension(R.dimen._15sdp);
        final int padding = (int) horizontalPadding;
        layoutView.setPadding(padding, padding, padding, 0);

        AutoCompleteTextView nameField = layoutView.findViewById(R.id.addName);
        loadContactNameSuggestions(activity, nameField);

        // get the layout elements
        final TextInputLayout editTextLayout = layoutView.findViewById(R.id.addNumberLayout);
        EditText editText = layoutView.findViewById(R.id.addNumber);

        // The incoming name and number are written straight into the holder's observable fields,
        // and notifyChange updates the bound views. The comparison is by reference, so passing the
        // exact same object skips the update.
        ObservableField titleField = holder.name;
        if (name != titleField.get()) {
            titleField.mValue = name;
            titleField.notifyChange();
        }
        ObservableField infoField = holder.number;
        if (number != infoField.get()) {
            infoField.mValue = number;
            infoField.notifyChange();
        }
        // Moves the cursor to the end of the number, which by now holds the value from the bound
        // field.
        editText.setSelection(editText.getText().length());
        editTextLayout.setEnabled(canEdit);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);

        dialogBuilder.setView(layoutView);

        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        // The empty listener only makes AlertDialog create the positive button. The real handler
        // is installed on the button after show, which replaces the dialog's automatic dismiss, so
        // the dialog stays open when validation fails.
        dialogBuilder.setPositiveButton(R.string.dialog_ok, (dialog, id) -> {
        });
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> onSaveContactClick(editTextLayout, holder, activity, editText, scheduledType, alertDialog, v));
    }

    /**
     * Validates the number and, when it passes, starts the save and closes the dialog. The number
     * is read from the holder with separators stripped.
     */
    public static void onSaveContactClick(TextInputLayout editTextLayout, ActivityHolder holder, Activity activity, EditText editText, int scheduledType, AlertDialog alertDialog, View v
    ) {
        editTextLayout.setError(null);
        String phone = PhoneNumberUtils.stripSeparators(holder.number.get());
        // Fewer than five characters after stripping is rejected: a 50 ms vibration if a vibrator
        // exists, an error on the layout, and focus and keyboard on the field. The dialog stays
        // open.
        if (phone.length() < 5) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(50);
            editTextLayout.setError(activity.getString(R.string.error_number));
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            AppHelper.showKeyboard(editText);
        } else {
            // Runs of two or more whitespace characters collapse to one space, and a single
            // leading space is dropped. "  John   Doe" becomes "John Doe", and a missing name
            // becomes "".
            String name = holder.name.get();
            if (name != null && !name.isEmpty()) {
                name = name.replaceAll("[\\s]{2,}", " ");
                if (name.startsWith(" ")) name = name.substring(1);
            } else {
                name = "";
            }
            // For scheduled types 3 and 4 one space is put back in front. The name " John Doe" is
            // passed on in that form, so those two types can be told apart by their leading space.
            if (scheduledType == 3 || scheduledType == 4) {
                name = " " + name;
            }
            boolean trusted = holder.reportNumber.get();
            CallRepository phoneRepository = new CallRepository();
            // The existing rows for the number are looked up on the io scheduler.
            // SaveNumberObserver receives them on the main thread with everything it needs to
            // write, including the repository it should use.
            phoneRepository.database.phoneDao()
              .observeByNumber(phone)
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new SaveNumberObserver(name, phone, scheduledType, activity, trusted, phoneRepository));
            // The dialog is dismissed right after the lookup is subscribed, without waiting for
            // its result.
            alertDialog.dismiss();
        }
    }

    /**
     * Asks for confirmation with title as the message; the dialog cannot be dismissed by tapping
     * outside it or pressing back.
     */
    public static void showConfirmDialog(final Activity activity, final String title, final PhoneEntity phone) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);

        dialogBuilder.setMessage(title);
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        // The update runs on a new plain thread so the database write stays off the main thread.
        // Nothing reports its completion back to the dialog.
        dialogBuilder.setPositiveButton(R.string.dialog_ok, (dialog, id) -> new Thread(() -> savePhone(phone)).start());
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Runs the update synchronously on the calling thread, so the caller must not be on the main
     * thread.
     */
    public static void savePhone(PhoneEntity record) {
        App.instance.database.phoneDao().updatePhone(record);
    }

    /**
     * On Android M and later, without the contacts permission, no contact picker opens. The
     * permission is requested directly or the user is sent to the app's settings. Once the
     * permission is held, or below M, the contact picker opens instead.
     */
    public static void requestContactsPermission(final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          && ContextCompat.checkSelfPermission(activity, AppConstants.readContactsPermission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, AppConstants.readContactsPermission)) {
                // Request code 103 is how the result reaches the activity's
                // onRequestPermissionsResult.
                activity.requestPermissions(new String[]{AppConstants.readContactsPermission}, 103);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When no rationale is due, a dialog offers to open this app's details screen in
                // system settings. Cancel only shows a long toast.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
                dialogBuilder.setMessage(activity.getString(R.string.dialog_contactPermission));
                dialogBuilder.setCancelable(false);

                dialogBuilder.setPositiveButton(activity.getString(R.string.dialog_ok), (dialog, which) -> {
                    final Intent myIntent = new Intent();
                    myIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    myIntent.setData(uri);
                    activity.startActivity(myIntent);
                });

                dialogBuilder.setNegativeButton(activity.getString(R.string.dialog_cancel),
                  (dialog, which) -> Toast
                    .makeText(activity,
                      R.string.snackbar_contactPermission, Toast.LENGTH_LONG)
                    .show());
                dialogBuilder.show();
            }
        } else {
            // The picker is limited to phone-number entries, and its choice comes back in
            // onActivityResult with request code 100. Any exception while starting it, such as no
            // app to handle it, is silently ignored.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            intent.setType("vnd.android.cursor.dir/phone_v2");
            try {
                activity.startActivityForResult(intent, 100);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows the device call log as a pick list. The chosen number is posted on the EventBus rather
     * than returned, so a subscriber elsewhere must handle it.
     */
    public static void showCallLogPicker(final Activity activity) {

        ArrayList<CallLogEntry> callLogList;

        // A SecurityException means the call-log permission is missing. It is requested with code
        // 101 and the method returns, so the user must open the picker again after granting.
        try {
            callLogList = AppHelper.getCallLog();
        } catch (SecurityException e) {
            ActivityCompat.requestPermissions(activity,
              new String[]{AppConstants.readCallLogPermission},
              101);
            return;
        }

        // A null or empty log shows a long snackbar on the drawer_layout view, and no dialog is
        // shown.
        if (callLogList == null || callLogList.isEmpty()) {
            Snackbar.make(
              activity
                .findViewById(R.id.drawer_layout),
              activity.getString(R.string.empty_call_logs),
              Snackbar.LENGTH_LONG)
              .show();
            return;
        }

        boolean reverseList = false;

        // The order is checked only for more than three entries, by comparing the first two times.
        // If the first is older, the whole list is reversed so the newest call comes first.
        // Example: times 100, 200, 300, 400 become 400, 300, 200, 100.
        if (callLogList.size() > 3) {
            long t1 = callLogList.get(0).time;
            long t2 = callLogList.get(1).time;
            if (new Date(t1).before(new Date(t2))) {
                reverseList = true;
            }
        }

        if (reverseList) {
            Collections.reverse(callLogList);
        }

        // CallLogAdapter renders the entries, and getItem(id) in the click handler maps the tapped
        // row back to its CallLogEntry.
        ArrayAdapter adapter = new CallLogAdapter(activity, callLogList);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
        dialogBuilder.setTitle(R.string.select_number);
        dialogBuilder.setAdapter(adapter, (dialog, id) -> {
            CallLogEntry entry = (CallLogEntry) adapter.getItem(id);
            // Separators are stripped from the chosen number before it is posted with an empty
            // second value.
            String s = PhoneNumberUtils.stripSeparators(entry.number);
            org.greenrobot.eventbus.EventBus.getDefault().post(new StringPair(s, ""));
        });
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        dialogBuilder.show();
    }

    /**
     * The activity must be a MainActivity, or the cast throws. It opens the web page with false
     * and logs the FAQ event; the dialog and which arguments are ignored.
     */
    public static void openWebFaq(final Activity activity, final DialogInterface dialog, final int which) {
        ((MainActivity) activity).showWebPage(false);
        AppHelper.logAnalyticsEvent(AppConstants.faqPath, "", "");
    }

    /**
     * Adapter with the dialog click-listener signature that ignores its dialog arguments and shows
     * the FAQ dialog.
     */
    public static void handleFaqClick(final Activity activity, final DialogInterface dialog, final int which) {
        showFaqDialog(activity);
    }

    /**
     * The positive button opens the web FAQ through openWebFaq, and the negative button is handled
     * by SupportClickListener for the same activity.
     */
    public static void showFaqDialog(final Activity activity) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
        dialogBuilder.setMessage(activity.getString(R.string.dialog_faq));
        dialogBuilder.setPositiveButton(activity.getString(R.string.web_faq), (dialog, id) -> openWebFaq(activity, dialog, id));
        dialogBuilder.setNegativeButton(activity.getString(R.string.support), new SupportClickListener(activity));
        dialogBuilder.show();
    }

    /**
     * Records the don't-show-again flag, then starts an in-app review request while a transparent
     * waiting dialog is shown.
     */
    public static void requestInAppReview(final Activity activity, final DialogInterface dialog, final int which) {
        App.appContext.getSharedPreferences(AppConstants.packageId, Context.MODE_PRIVATE)
          .edit()
          .putBoolean(AppConstants.dontShowAgainKey, true)
          .apply();
        // The flag is stored with apply before anything else, so it stays set even if the review
        // request fails later.
        final Dialog customDialog = new Dialog(activity);
        View customDialogView = activity.getLayoutInflater().inflate(R.layout.dialog_app_update, null);
        customDialog.getWindow()
          .setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed first.
        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        customDialog.setContentView(customDialogView);

        customDialog.show();

        // The application context is preferred for the review service client, and the activity is
        // the fallback when it is null.
        PlayCoreDialogWrapperActivity.ensureEnabled(activity);
        Context applicationContext = activity.getApplicationContext();
        Context context = applicationContext == null ? activity : applicationContext;
        final ReviewManagerImpl reviewManager = new ReviewManagerImpl(new ReviewServiceClient(context));
        ReviewServiceClient reviewService = reviewManager.service;
        ReviewServiceClient.LOGGER.log(4, "requestInAppReview (%s)", new Object[]{reviewService.packageName});
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        // The review-flow request runs once the service connection is bound, and it completes
        // taskSource, which is passed as both of its last two arguments.
        reviewService.connection.runWhenBound(new RequestReviewFlowCall(reviewService, taskSource, taskSource));
        Task task = taskSource.task;
        OnCompleteListener listener = completedTask -> onReviewTaskComplete(customDialog, reviewManager, activity, completedTask);
        Executor executor = TaskExecutors.MAIN_THREAD;
        // The listener is queued to run on the main thread. flushIfComplete then delivers it at
        // once if the task had already finished before the listener was added.
        task.listenerQueue.add(new CompleteListenerEntry<>(executor, listener));
        task.flushIfComplete();
    }

    /**
     * Closes the waiting dialog first, whatever the outcome.
     */
    public static void onReviewTaskComplete(final Dialog customDialog, final ReviewManagerImpl reviewManager, final Activity activity, final Task task) {
        customDialog.dismiss();
        // On success, PlayCoreDialogWrapperActivity is launched with the confirmation intent, the
        // current system UI visibility flags and a result receiver that completes flowSource.
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((ReviewInfoImpl) reviewInfo).confirmationIntent);
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource flowSource = new TaskCompletionSource<>();
            intent.putExtra("result_receiver", new ReviewFlowResultReceiver(reviewManager.handler, flowSource));
            activity.startActivity(intent);
            Task flow = flowSource.task;
            // The event is logged when the flow task completes, whatever result it carries.
            OnCompleteListener listener = flowTask -> AppHelper.logAnalyticsEvent(AppConstants.inAppReviewKey, "", "");
            Executor executor = TaskExecutors.MAIN_THREAD;
            flow.listenerQueue.add(new CompleteListenerEntry<>(executor, listener));
            flow.flushIfComplete();
        } else {
            // On failure the store page is opened through the market URL; if no app handles it,
            // the web store URL is used. An exception from that second start is not caught.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                  .parse(AppConstants.marketDetailsUrl + AppConstants.packageId)));
            } catch (ActivityNotFoundException anfe) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse(AppConstants.playStoreDetailsUrl + AppConstants.packageId)));
            }
        }
    }

    /**
     * Lists the import_number string array as choices.
     */
    public static void showImportDialog(final Activity activity) {
        List<String> list = Arrays.asList(activity.getResources().getStringArray(R.array.import_number));
        CharSequence[] charArray = list.toArray(new CharSequence[list.size()]);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.MaterialAlertDialogTheme);
        dialogBuilder.setTitle(R.string.import_title);
        dialogBuilder.setItems(charArray, (dialog, which) -> {
            // Item 0 goes to the contacts path; any other index opens the call-log picker.
            if (which == 0) {
                requestContactsPermission(activity);
            } else {
                showCallLogPicker(activity);
            }
        });
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null);
        dialogBuilder.show();
    }

    /**
     * Rethrows only VirtualMachineError (such as OutOfMemoryError), ThreadDeath and LinkageError.
     * Any other throwable returns normally so the caller can handle it.
     */
    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Returns null instead of failing when the Kotlin runtime classes cannot be loaded.
     */
    public static String getKotlinVersion() {
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    // Decodes a two-byte UTF-8 sequence.
    public static void handleTwoBytes(byte byte1, byte byte2, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // -62 is the signed form of 0xC2. Lead bytes 0xC0 and 0xC1 could only encode characters
        // below 0x80 in two bytes, an overlong form, so they are rejected along with any second
        // byte that is not a continuation byte.
        if (byte1 < -62 || isNotTrailingByte(byte2)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        // Five bits from the lead byte and six from the continuation byte. Example: C3 A9 gives (3
        // << 6) | 0x29 = 0xE9.
        resultArr[resultPos] = (char) (((byte1 & 0x1f) << 6) | (byte2 & 0x3f));
    }

    // Decodes a three-byte UTF-8 sequence, rejecting overlong forms and surrogates.
    public static void handleThreeBytes(byte byte1, byte byte2, byte byte3, char[] resultArr, int resultPos) throws InvalidProtocolBufferException {
        // -32 is 0xE0 and -19 is 0xED. After 0xE0 the second byte must be at least 0xA0 (-96), or
        // the encoding is overlong. After 0xED it must be below 0xA0, or the result would fall in
        // the surrogate range 0xD800 to 0xDFFF.
        if (isNotTrailingByte(byte2)
          || (byte1 == -32 && byte2 < -96)
          || (byte1 == -19 && byte2 >= -96)
          || isNotTrailingByte(byte3)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        // Four bits from the lead byte and six from each continuation byte. Example: E2 82 AC
        // gives 0x2000 | 0x80 | 0x2C = 0x20AC.
        resultArr[resultPos] = (char) (((byte1 & 0xf) << 12) | ((byte2 & 0x3f) << 6) | (byte3 & 0x3f));
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    public static void handleFourBytes(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultArr, int resultPos)
      throws InvalidProtocolBufferException {
        // The shift test accepts only code points from U+10000 to U+10FFFF. With lead 0xF0, byte2
        // below 0x90 makes the sum negative. With lead 0xF4, byte2 of 0x90 or more pushes bit 30.
        // A lead of 0xF5 or higher always sets bit 30.
        if (isNotTrailingByte(byte2)
          || (byte2 + 112 + (byte1 << 28)) >> 30 != 0
          || isNotTrailingByte(byte3)
          || isNotTrailingByte(byte4)) {
            throw InvalidProtocolBufferException.invalidUtf8();
        }
        // Three bits from the lead byte and six from each of the other three, up to 21 bits in
        // all.
        int codepoint = ((byte1 & 7) << 18) | ((byte2 & 0x3f) << 12) | ((byte3 & 0x3f) << 6) | (byte4 & 0x3f);
        // Splits the code point into a UTF-16 surrogate pair. 55232 is 0xD7C0, which is 0xD800
        // minus (0x10000 >> 10). For example, U+1F600 gives 0xD83D followed by 0xDE00.
        resultArr[resultPos] = (char) ((codepoint >>> 10) + 55232);
        resultArr[resultPos + 1] = (char) ((codepoint & 0x3ff) + Character.MIN_LOW_SURROGATE);
    }

    /**
     * Any failure, including a null scheduler, is rethrown through ExceptionHelper.wrapOrThrow.
     */
    public static io.reactivex.Scheduler callRequireNonNull(Callable<io.reactivex.Scheduler> callable) {
        try {
            // The null check throws inside the try, so a null scheduler is rethrown through
            // wrapOrThrow like any exception from call().
            Object scheduler = callable.call();
            io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return (io.reactivex.Scheduler) scheduler;
        } catch (Throwable e) {
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * A null error is replaced by a NullPointerException, and types outside the listed ones are
     * wrapped in UndeliverableException. The error is then printed and handed straight to the current thread's
     * uncaught-exception handler.
     */
    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof io.reactivex.exceptions.OnErrorNotImplementedException)
          && !(error instanceof IllegalStateException)
          && !(error instanceof NullPointerException)
          && !(error instanceof IllegalArgumentException)
          && !(error instanceof io.reactivex.exceptions.CompositeException)) {
            error = new io.reactivex.exceptions.UndeliverableException(error);
        }
        // The stack trace is printed before the handler runs, so it appears even if the handler
        // ends the thread or process.
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler returns the thread's own handler or, when none is
        // set, its thread group. The error therefore goes to whichever of those applies, not to a
        // global RxJava hook.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }

    /**
     * Tints the drawable object the view holds at call time; a drawable set on the view later is
     * not affected.
     */
    public static void tintImage(ImageView view, int color) {
        DrawableCompat.setTint(view.getDrawable(), color);
    }

}
