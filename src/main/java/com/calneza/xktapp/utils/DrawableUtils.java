/*
 * Maps a Chinese subject name to its icon resource and returns -1 when the name matches none of
 * the listed subjects.
 */
package com.calneza.xktapp.utils;

import com.calneza.xktapp.R;

public class DrawableUtils {
    /**
     * Matching is exact string equality, so a name with extra spaces also gives -1, and a null
     * name throws NullPointerException from the switch.
     */
    public static int getSubjectIcon(String typeName) {
        // Callers must check for -1 before using the result as a resource ID.
        int iconId = -1;
        switch (typeName) {
            case "英语":
                iconId = R.mipmap.ic_english;
                break;
            case "数学":
                iconId = R.mipmap.ic_math;
                break;
            case "语文":
                iconId = R.mipmap.ic_chinese;
                break;
            case "物理":
                iconId = R.mipmap.ic_physics;
                break;
            case "化学":
                iconId = R.mipmap.ic_chemistry;
                break;
            case "生物":
                iconId = R.mipmap.ic_biology;
                break;
            case "地理":
                iconId = R.mipmap.ic_geography;
                break;
            case "历史":
                iconId = R.mipmap.ic_hostory;
                break;
            case "政治":
                iconId = R.mipmap.ic_politics;
                break;
            case "综合":
                iconId = R.mipmap.ic_synthesis;
                break;
            case "家庭教育":
                iconId = R.mipmap.ic_home;
                break;
        }
        return iconId;
    }
}
