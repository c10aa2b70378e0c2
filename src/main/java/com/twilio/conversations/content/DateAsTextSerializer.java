/*
 * Reads and writes a Date as a single string. deserialize passes the decoded text to
 * DateUtils.parseIso8601DateTime, and serialize writes the result of
 * DateUtils.formatIso8601DateTime, giving it null as the second argument. The STRING primitive
 * descriptor tells the format to expect a plain string field.
 */
package com.twilio.conversations.content;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import com.twilio.conversations.internal.DateUtils;

import java.util.Date;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;

public final class DateAsTextSerializer implements KSerializer<Date> {
    public static final DateAsTextSerializer INSTANCE = new DateAsTextSerializer();

    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Date deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return DateUtils.parseIso8601DateTime(decoder.decodeString());
    }

    @Override
    public void serialize(Encoder encoder, Date value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        String formattedDate = DateUtils.formatIso8601DateTime(value, null);
        // Throws a NullPointerException if the formatter returns null, so null never reaches
        // encodeString.
        Intrinsics.checkNotNullExpressionValue(formattedDate, "formatIso8601DateTime(...)");
        encoder.encodeString(formattedDate);
    }

    private DateAsTextSerializer() {}

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
