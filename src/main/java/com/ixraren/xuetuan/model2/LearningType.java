/*
 * Each of the two constants stores its numeric code, 0 or 1, in a private field.
 */
package com.ixraren.xuetuan.model2;

/**
 * 分类：课程或学团
 */
public enum LearningType {
    
    COURSES(0), // 课程
    
    XUETUAN(1); // 学团
    
    
    private int code;
    
    private LearningType(int code) {
        this.code = code;
    }
}
