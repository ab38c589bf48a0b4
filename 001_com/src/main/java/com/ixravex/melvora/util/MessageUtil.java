/*
 * Personalizes a talk-room message. Each %s placeholder becomes the room's call name, or a
 * string-resource default when that name is empty, and a fixed set of name tokens becomes the
 * room's name.
 */
package com.ixravex.melvora.util;

import android.content.Context;
import android.text.TextUtils;

import com.ixravex.melvora.R;
import com.ixravex.melvora.model.talk.TalkRoom;

public class MessageUtil {
    public static String convertCallNameMessage(Context context, String message, TalkRoom current) {//호칭으로 변경
        if (message.contains("%s")) {
            String callname = current.getCallname();
            if (TextUtils.isEmpty(callname)) {
                callname = context.getString(R.string.talkroom_callname_default);
            }
            try{
                // Counts placeholders from the split pieces. "a %s b %s c" splits into 3 pieces,
                // and because it neither starts nor ends with %s the count drops to 2. A trailing
                // %s leaves no trailing piece, so "hi %s" gives 1 and takes the single-argument
                // branch.
                int strCount = message.split("%s").length;
                if(strCount == 1){
                    message = String.format(message, callname);
                } else {
                    if(!message.startsWith("%s") && !message.endsWith("%s")){
                        strCount--;
                    }
                    String[] callnames = new String[strCount];
                    for(int i = 0; i < strCount; i++){
                        callnames[i] = callname;
                    }
                    message = String.format(message, (Object[]) callnames);
                }
            } catch(Exception e){
                // Any format failure, such as another % sequence in the text, falls back to plain
                // replacement of every %s.
                message = message.replace("%s", callname);
            }
        }

        if (message.contains("심심이") || message.contains("SIMSIMI") || message.contains("simsimi") || message.contains("SimSimi") || message.contains("Simsimi") || message.contains("심시이") || message.contains("시미시미")) {
            String value = current.getName();
            message = message.replace("심심이", value);
            // This token is replaced before the shorter token it contains; otherwise its suffix
            // would remain after the value.
            message = message.replace("SIMSIMItran", value);
            message = message.replace("SIMSIMI", value);
            message = message.replace("simsimi", value);
            message = message.replace("SimSimi", value);
            message = message.replace("Simsimi", value);
            message = message.replace("심시이", value);
            message = message.replace("시미시미", value);
        }
        return message;
    }
}
