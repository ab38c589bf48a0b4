/*
 * Works in two passes over a fixed list of model classes. The first pass creates each missing
 * schema class under the model's simple name. The second walks each model's declared fields and
 * adds any stored field the schema lacks, as a list link, an object link, a primary-key field or a
 * plain field. Fields are only added, never removed, renamed or retyped. oldVersion and newVersion
 * are not read, so the same steps run whatever version the file starts from.
 */
package com.ixravex.melvora.internal.realm;

import com.ixravex.melvora.model.MainEvent;
import com.ixravex.melvora.model.MainItem;
import com.ixravex.melvora.model.Media;
import com.ixravex.melvora.model.PushData;
import com.ixravex.melvora.model.User;
import com.ixravex.melvora.model.chat.ChatMedia;
import com.ixravex.melvora.model.chat.ChatMember;
import com.ixravex.melvora.model.chat.ChatMessage;
import com.ixravex.melvora.model.facetalk.FaceTalk;
import com.ixravex.melvora.model.locker.LockerApp;
import com.ixravex.melvora.model.locker.LockerCampaign;
import com.ixravex.melvora.model.locker.LockerCampaignContent;
import com.ixravex.melvora.model.message.BasicMessage;
import com.ixravex.melvora.model.message.CustomMessage;
import com.ixravex.melvora.model.message.GroupMessage;
import com.ixravex.melvora.model.message.MemberMessage;
import com.ixravex.melvora.model.talk.TalkImage;
import com.ixravex.melvora.model.talk.TalkMessage;
import com.ixravex.melvora.model.talk.TalkRoom;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmList;
import io.realm.RealmMigration;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

/**
 * Brings a Realm of an older schema version up to the models of version 6: every model class and
 * every stored field the old schema lacks is added, so the rows already there keep their values.
 */
public class Migration implements RealmMigration {

    /**
     * A model missing from this array is never created or extended by the migration. Schema names
     * come from getSimpleName, so two models with the same simple name would map to one schema
     * class.
     */
    private static final Class<?>[] MODELS = {
            User.class, PushData.class, MainEvent.class, MainItem.class, Media.class,
            ChatMessage.class, ChatMember.class, ChatMedia.class, FaceTalk.class,
            LockerApp.class, LockerCampaign.class, LockerCampaignContent.class,
            BasicMessage.class, GroupMessage.class, MemberMessage.class, CustomMessage.class,
            TalkRoom.class, TalkMessage.class, TalkImage.class
    };

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Classes first, so that links between them can be added in any order.
        for (Class<?> model : MODELS) {
            // Only missing classes are created, so existing classes keep their rows.
            if (!schema.contains(model.getSimpleName())) {
                schema.create(model.getSimpleName());
            }
        }
        for (Class<?> model : MODELS) {
            RealmObjectSchema objectSchema = schema.get(model.getSimpleName());
            for (Field field : model.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and transient fields are not stored, and @Ignore fields are not Realm
                // fields. A field the schema already has is left as it is, even if its Java type
                // has changed since.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || objectSchema.hasField(field.getName())) {
                    continue;
                }
                if (field.getType() == RealmList.class) {
                    // The element class is the list's first type argument: RealmList<ChatMember>
                    // gives ChatMember, whose schema class the first pass made sure exists. The
                    // cast needs the field to be declared with a concrete class argument.
                    Class<?> item = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    objectSchema.addRealmListField(field.getName(), schema.get(item.getSimpleName()));
                } else if (RealmModel.class.isAssignableFrom(field.getType())) {
                    // A single link to another model, found by its simple name, so the target must
                    // be in MODELS.
                    objectSchema.addRealmObjectField(field.getName(), schema.get(field.getType().getSimpleName()));
                } else if (field.isAnnotationPresent(PrimaryKey.class)) {
                    // The primary-key attribute is carried over from the annotation.
                    objectSchema.addField(field.getName(), field.getType(), FieldAttribute.PRIMARY_KEY);
                } else {
                    // Any other field is added with its Java type as the column type.
                    objectSchema.addField(field.getName(), field.getType());
                }
            }
        }
    }
}
