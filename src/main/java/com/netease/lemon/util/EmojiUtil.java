/*
 * Renders and inserts image emoji in text views. Emoji live in text as a slash plus a name from
 * emojiNames; the array index is both the value in emojiIndex and the suffix of the drawable field
 * emoji_<index> on DrawableRes, found by reflection. showEmojiText splits text at slashes and uses
 * indexOfEmoji to turn each known name into an image span, and insertEmoji adds one span at the
 * cursor. Each span keeps the name as its text, so text read back from a view still holds the
 * slash names.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.widget.TextView;

import com.netease.lemon.DrawableRes;

import java.util.HashMap;

public class EmojiUtil {

    /**
     * Position selects the drawable; no entry is longer than five characters including the slash,
     * the most indexOfEmoji checks.
     */
    public static final String[] emojiNames = {"/大笑","/可爱","/色","/嘘","/亲","/呆","/口水","/汗","/呲牙","/鬼脸","/害羞","/偷笑","/调皮"
            ,"/可怜","/敲","/惊讶","/流感","/委屈","/流泪","/嚎哭","/惊恐","/怒","/酷","/不说","/鄙视","/阿弥陀佛","/奸笑","/睡着"
            ,"/口罩","/努力","/抠鼻孔","/疑问","/怒骂","/晕","/呕吐","/拜一拜","/惊喜","/流汗","/卖萌","/默契眨眼","/烧香拜佛"
            ,"/晚安","/强","/弱","/OK","/拳头","/胜利","/鼓掌","/发怒","/骷髅","/便便","/火","/溜","/爱心","/心碎","/钟情","/唇","/戒指"
            ,"/钻石","/太阳","/有时晴","/多云","/雷","/雨","/雪花","/爱人","/帽子","/皇冠","/篮球","/足球","/垒球","/网球","/台球"
            ,"/咖啡","/啤酒","/干杯","/柠檬汁","/餐具","/汉堡","/鸡腿","/面条","/冰淇淋","/沙冰","/生日蛋糕","/蛋糕","/糖果","/葡萄","/西瓜"
            ,"/光碟","/手机","/电话","/电视","/声音开启","/声音关闭","/铃铛","/锁头","/放大镜","/灯泡","/锤头","/烟","/炸弹","/枪","/刀"
            ,"/药","/打针","/钱袋","/钞票","/银行卡","/手柄","/麻将","/调色板","/电影","/麦克风","/耳机","/音乐","/吉他","/火箭"
            ,"/飞机","/火车","/公交","/轿车","/出租车","/警车","/自行车"};


    public static HashMap<String, Integer> emojiIndex = new HashMap<String,Integer>();
    static {
        for (int i = 0; i < EmojiUtil.emojiNames.length; i++) {
            emojiIndex.put(EmojiUtil.emojiNames[i], i);
        }
    }

    public static void showEmojiText(Context context, TextView tv, String text){
        // Images are 1.5 times the text size, truncated, e.g. 28 px for 19 px text.
        int emojiSize = (int) (tv.getTextSize() * 1.5);

        SpannableStringBuilder span = new SpannableStringBuilder();

        // Limit -1 keeps trailing empty pieces, so a trailing slash is restored below; texts[0] is
        // everything before the first slash.
        String[] texts = text.split("/", -1);

        span.append(texts[0]);

        for (int i=1; i<texts.length; i++){
            String substr = texts[i];

            Integer emojiIdx = indexOfEmoji(substr);

            if (emojiIdx != null) {
                String emojiName = emojiNames[emojiIdx];
                span.append(createEmojiSpan(context, emojiIdx, emojiSize));
                // The piece lacks the name's leading slash, so skip name length minus one; e.g.
                // '大笑ok' after /大笑 leaves 'ok'.
                span.append(substr.substring(emojiName.length()-1,substr.length()));
            }
            else {
                // Restores the slash removed by split.
                span.append("/");
                span.append(substr);
            }
        }

        tv.setText(span);
    }

    /**
     * Longest prefix wins: with a slash prepended it tries the first min(5, length) characters
     * down to two, so '怒骂' matches /怒骂 before /怒. Empty input returns null.
     */
    public static Integer indexOfEmoji(String t) {
        t = "/" + t;
        if (t.length() == 1) return null;
        int subemojilength = t.length()>5? 5: t.length();
        for (int i = subemojilength; i > 1; i--) {
            String substring = t.substring(0, i);
            if (emojiIndex.containsKey(substring)) {
                return emojiIndex.get(substring);
            }
        }
        return null;
    }


    private static SpannableString createEmojiSpan(Context context, int idx, int size) {
        SpannableString spannableString = null;
        try{
            String emoji = emojiNames[idx];
            String emojiField = "emoji_"+idx;
            // A static field, hence getInt(null); a missing field is logged and leaves the result
            // null.
            int imgSrc = DrawableRes.class.getDeclaredField(emojiField).getInt(null);

            ResizableImageSpan imgSpan = new ResizableImageSpan(context, imgSrc , DynamicDrawableSpan.ALIGN_BOTTOM, size);
            // The image covers the name text, so the span's characters stay the slash name.
            spannableString = new SpannableString(emoji);
            spannableString.setSpan(imgSpan, 0, emoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (IllegalAccessException e) {
            Log.e("EmojiUtil", "IllegalAccessException", e);
        } catch (IllegalArgumentException e) {
            Log.e("EmojiUtil", "IllegalArgumentException", e);
        } catch (NoSuchFieldException e) {
            Log.e("EmojiUtil", "NoSuchFieldException", e);
        }
        return spannableString;
    }

    public static void insertEmoji(Context context, TextView tv, int emojiIdx){
        CharSequence charSequence = tv.getText();

        // Only editable text is changed; otherwise nothing happens.
        if (charSequence instanceof Editable){
            int emojiSize = (int) (tv.getTextSize() * 1.5);

            SpannableString spannableString = createEmojiSpan(context, emojiIdx, emojiSize);

            if (spannableString != null){
                //在光标所在处插入表情
                int cursor = tv.getSelectionStart();

                // getSelectionStart is -1 without a cursor, so the emoji then goes at the end.
                if (cursor >= 0){
                    Editable editable = (Editable) charSequence;

                    editable.insert(cursor, spannableString);
                }else {
                    Editable editable = (Editable) charSequence;

                    editable.append(spannableString);
                }
            }
        }
    }
}
