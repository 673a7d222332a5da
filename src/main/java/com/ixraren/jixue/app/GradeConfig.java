/*
 * Translates between the six grade names, their numeric codes and their scores, using three maps
 * built once from parallel arrays. Index i of gradeNames, gradeCodes and gradeScores describes the
 * same grade. Lookups read the chosen grade name from PreferenceStore, and anything unknown falls
 * back to the last grade: 高三, code 11, score 54.
 */
package com.ixraren.jixue.app;

import android.util.Pair;

import com.cybetor.data.prefs.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;

public class GradeConfig {
    private HashMap<String, Integer> gradeScoreMap;
    private HashMap<String, Integer> gradeCodeMap;
    private HashMap<Integer, String> gradeNameMap;
    private static GradeConfig instance;

    /**
     * Has a prompt at index 0, so its indices are one higher than those of gradeNames.
     */
    public static final String[] gradeNamesWithPrompt = new String[]{"选择年级",
            "初一", "初二", "初三", "高一", "高二", "高三"};
    public static final int DEFAULT_GRADE_CODE = 11;
    public static final int DEFAULT_GRADE_SCORE = 54;


    public static final String[] gradeNames = new String[]{"初一", "初二", "初三",
            "高一", "高二", "高三"};
    /**
     * Must keep the same length and order as gradeNames, because the constructor pairs the arrays
     * by index.
     */
    public static final int[] gradeCodes = new int[]{6, 7, 8, 9, 10, 11};
    public static final int[] gradeScores = new int[]{16, 22, 27, 33, 40, 54};

    public final static String defaultGradeName = gradeNames[5];
    public final static String defaultGrade = gradeNames[5];

    private GradeConfig() {
        gradeScoreMap = new HashMap<String, Integer>();
        gradeScoreMap.put(gradeNames[0], gradeScores[0]);
        gradeScoreMap.put(gradeNames[1], gradeScores[1]);
        gradeScoreMap.put(gradeNames[2], gradeScores[2]);
        gradeScoreMap.put(gradeNames[3], gradeScores[3]);
        gradeScoreMap.put(gradeNames[4], gradeScores[4]);
        gradeScoreMap.put(gradeNames[5], gradeScores[5]);

        gradeCodeMap = new HashMap<String, Integer>();
        gradeCodeMap.put(gradeNames[0], gradeCodes[0]);
        gradeCodeMap.put(gradeNames[1], gradeCodes[1]);
        gradeCodeMap.put(gradeNames[2], gradeCodes[2]);
        gradeCodeMap.put(gradeNames[3], gradeCodes[3]);
        gradeCodeMap.put(gradeNames[4], gradeCodes[4]);
        gradeCodeMap.put(gradeNames[5], gradeCodes[5]);

        gradeNameMap = new HashMap<Integer, String>();
        gradeNameMap.put(gradeCodes[0], gradeNames[0]);
        gradeNameMap.put(gradeCodes[1], gradeNames[1]);
        gradeNameMap.put(gradeCodes[2], gradeNames[2]);
        gradeNameMap.put(gradeCodes[3], gradeNames[3]);
        gradeNameMap.put(gradeCodes[4], gradeNames[4]);
        gradeNameMap.put(gradeCodes[5], gradeNames[5]);
    }

    public static GradeConfig getInstance() {
        if (instance == null) {
            synchronized (GradeConfig.class) {
                if (instance == null) {
                    instance = new GradeConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the "grade" preference and defaults to 高三. For example, a stored 高一 gives 33, and a
     * stored name outside gradeNames gives 54.
     */
    public int getGradeScore() {
        String gradeName = PreferenceStore.getInstance().getString("grade", defaultGrade);
        Integer score = gradeScoreMap.get(gradeName);
        return score == null ? DEFAULT_GRADE_SCORE : score;
    }

    /**
     * Same lookup against the separate "grade_home" preference, with the same defaults.
     */
    public int getHomeGradeScore() {
        String gradeName = PreferenceStore.getInstance().getString("grade_home", defaultGrade);
        Integer score = gradeScoreMap.get(gradeName);
        return score == null ? DEFAULT_GRADE_SCORE : score;
    }

    /**
     * Returns (name, code as string) pairs in array order, from ("初一", "6") to ("高三", "11").
     */
    public ArrayList<Pair<String, String>> getGradePairs() {
        ArrayList<Pair<String, String>> gradePairs = new ArrayList<Pair<String, String>>();
        for (int i = 0; i < gradeNames.length; i++) {
            gradePairs.add(new Pair<String, String>(gradeNames[i], String
                    .valueOf(gradeCodeMap.get(gradeNames[i]))));
        }
        return gradePairs;
    }

    /**
     * For example, 7 gives 初二, and a code outside 6 to 11 gives 高三.
     */
    public String getGradeName(int gradeCode) {
        String grade = gradeNameMap.get(gradeCode);
        return grade == null ? defaultGradeName : grade;
    }

    /**
     * Unknown or null names give 11.
     */
    public int getGradeCode(String name) {
        Integer code = gradeCodeMap.get(name);
        return code == null ? DEFAULT_GRADE_CODE : code;
    }
}
