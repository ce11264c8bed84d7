/*
 * Static holder of one SoundPool loaded with every instrument sample found in R.raw, looked up by
 * name. init builds the pool once. play maps an instrument type and key number to a sample name
 * and plays that sample. unLoadAll releases the pool so init can run again.
 */
package com.belnenex.tangangq.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.belnenex.tangangq.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 乐器声音播放工具类
 * 乐器类型：1 钢琴，2 古筝，3 琵琶，4 唢呐，5 二胡，6 笛子
 */
public class SoundPlayUtils {

    /**各乐器声音文件的前缀，下标为乐器类型-1*/
    private static final String[] PREFIXES = {"p", "g", "t", "s", "e", "d"};

    /**钢琴以外的乐器只有C4…B4七个白键发声，依次对应01…07*/
    private static final int[] OTHER_KEYS = {40, 42, 44, 45, 47, 49, 51};

    private static SoundPool soundPool;

    /**raw资源id -> SoundPool里的声音id*/
    private static final Map<Integer, Integer> soundIds = new HashMap<>();

    private SoundPlayUtils() {
    }

    /**
     * 创建SoundPool并加载全部声音，已经初始化过则不做任何事
     */
    public static void init(Context context) {
        if (soundPool != null) {
            return;
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most ten sounds overlap; past that, SoundPool stops one stream to start the new one.
        soundPool = new SoundPool.Builder()
                .setMaxStreams(10)
                .setAudioAttributes(attributes)
                .build();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // 钢琴p01…p88，其它乐器各01…07
        for (int i = 1; i <= 88; i++) {
            load(appContext, rawName("p", i));
        }
        // Types 2 to 6 each load seven samples, giving at most 88 + 35 = 123 loads.
        for (int type = 2; type <= PREFIXES.length; type++) {
            for (int i = 1; i <= OTHER_KEYS.length; i++) {
                load(appContext, rawName(PREFIXES[type - 1], i));
            }
        }
    }

    private static void load(Context context, String name) {
        int resId = rawId(name);
        // Names with no raw resource are skipped, so a later play finds no id and stays silent.
        if (resId != 0) {
            soundIds.put(resId, soundPool.load(context, resId, 1));
        }
    }

    /**
     * 播放某个乐器的某个琴键，没有对应声音的琴键不发声；init之前调用不做任何事
     *
     * @param type      乐器类型 1..6
     * @param keyNumber 琴键编号，A0为1，中央C为40
     */
    public static void play(int type, int keyNumber) {
        if (soundPool == null || type < 1 || type > PREFIXES.length) {
            return;
        }
        int index;
        if (type == 1) {
            if (keyNumber < 1 || keyNumber > 88) {
                return;
            }
            // Piano samples are numbered by key directly, so key 40 plays p40.
            index = keyNumber;
        } else {
            index = 0;
            // Other instruments map a white key to its position in OTHER_KEYS: key 44 is third, so
            // type 2 plays g03, while a key not listed, such as 41, stays silent.
            for (int i = 0; i < OTHER_KEYS.length; i++) {
                if (OTHER_KEYS[i] == keyNumber) {
                    index = i + 1;
                    break;
                }
            }
            if (index == 0) {
                return;
            }
        }
        // The name is resolved again through reflection on every play.
        Integer soundId = soundIds.get(rawId(rawName(PREFIXES[type - 1], index)));
        if (soundId != null) {
            soundPool.play(soundId, 1, 1, 1, 0, 1f);
        }
    }

    /**
     * 释放SoundPool，之后可以重新init
     */
    public static void unLoadAll() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // The ids belong to the released pool, so they are dropped even when no pool existed.
        soundIds.clear();
    }

    private static String rawName(String prefix, int index) {
        // Locale.US keeps the digits ASCII, and %02d pads, so 5 becomes "05" and 40 stays "40".
        return prefix + String.format(Locale.US, "%02d", index);
    }

    /**
     * R.raw里对应名字的资源id，没有则返回0
     */
    private static int rawId(String name) {
        try {
            // R.raw fields are static ints, so getInt reads them with a null target.
            return R.raw.class.getField(name).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

}
