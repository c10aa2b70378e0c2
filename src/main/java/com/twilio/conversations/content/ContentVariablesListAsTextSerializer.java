/*
 * Turns a JSON object sent as a string into a list of ContentTemplateVariable, one for each entry,
 * using the entry name as the key and the entry's primitive text as the value. The descriptor
 * declares a primitive STRING kind, so the surrounding format reads a plain string, and
 * deserialize then parses that string again as JSON. Only reading works: both serialize overloads
 * end in an exception.
 */
package com.twilio.conversations.content;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

import com.twilio.util.InternalUtilsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;

/**
 * Reads a JSON object encoded as a string and turns each of its entries into a ContentTemplateVariable.
 */
public final class ContentVariablesListAsTextSerializer implements KSerializer {
    /**
     * The single shared instance; the private constructor keeps it the only one.
     */
    public static final ContentVariablesListAsTextSerializer INSTANCE = new ContentVariablesListAsTextSerializer();

    private static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("ContentTemplateVariablesList", PrimitiveKind.STRING.INSTANCE);

    @Override
    public List<ContentTemplateVariable> deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        String serialized = decoder.decodeString();
        // The cast holds because decodeFromString is given the JsonObject serializer; text that is
        // not a JSON object fails inside that call.
        JsonObject elem = (JsonObject) InternalUtilsKt.getJson().decodeFromString(JsonObject.Companion.serializer(), serialized);
        // Presized to the entry count, since each entry yields exactly one variable.
        List<ContentTemplateVariable> list = new ArrayList<>(elem.getContent().size());
        for(final Map.Entry<String, JsonElement> entry: elem.getContent().entrySet()) {
            String key = entry.getKey();
            JsonElement variableValue = entry.getValue();
            // getJsonPrimitive throws IllegalArgumentException for a nested object or array; for a
            // primitive, getContent gives its raw text, so {"1":"red","2":3} yields ("1","red")
            // and ("2","3").
            ContentTemplateVariable item = new ContentTemplateVariable(key, JsonElementKt.getJsonPrimitive(variableValue).getContent());
            list.add(item);
        }

        return list;
    }

    /**
     * Throws after the null checks, so this serializer can only be used for reading.
     */
    public Void serialize(Encoder encoder, List<ContentTemplateVariable> value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        throw new IllegalStateException("Never used");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Bridge from the raw KSerializer signature; the cast lets the typed overload run its
        // checks before it throws.
        serialize(encoder, (List<ContentTemplateVariable>) value);
    }

    private ContentVariablesListAsTextSerializer() {}

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
