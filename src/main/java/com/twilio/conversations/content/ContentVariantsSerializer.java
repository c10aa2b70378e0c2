/*
 * Decodes a JSON object whose values are themselves objects into a map from each key to a
 * ContentData, built by ContentExtensionsKt.toContentData, which also receives that key. The
 * descriptor is taken from the JsonObject serializer, so the format treats the field as a JSON
 * object. Entries are collected as pairs and turned into a map with MapsKt.toMap; encoding always
 * throws.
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

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ContentVariantsSerializer implements KSerializer {
    public static final ContentVariantsSerializer INSTANCE = new ContentVariantsSerializer();

    private static final SerialDescriptor descriptor = JsonObject.Companion.serializer().getDescriptor();

    @Override
    public Map<String, ContentData> deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        // The cast is valid because JsonObject implements Map<String, JsonElement>.
        Map<String, JsonElement> map = (Map<String, JsonElement>) decoder.decodeSerializableValue(JsonObject.Companion.serializer());
        Iterable<Map.Entry<String, JsonElement>> iter = map.entrySet();

        Collection<Pair<? extends String, ? extends ContentData>> dest = new ArrayList<>(map.size());

        for (Map.Entry<String, JsonElement> item : iter) {
            Pair<? extends String, ? extends ContentData> pair = new Pair<>(
                    item.getKey(), ContentExtensionsKt.toContentData(JsonElementKt.getJsonObject(item.getValue()), item.getKey()));
            dest.add(pair);
        }

        // The keys come from one JSON object, so they are distinct and no pair overwrites another;
        // an empty object gives an empty map.
        return MapsKt.toMap(dest);
    }

    public Void serialize(Encoder encoder, Map<String, ? extends ContentData> value) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        throw new IllegalStateException("Never used");
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // Casts the value and delegates to the typed overload, which throws.
        serialize(encoder, (Map<String, ? extends ContentData>) value);
    }

    private ContentVariantsSerializer() {}

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
