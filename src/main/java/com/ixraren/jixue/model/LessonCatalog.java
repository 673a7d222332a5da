/*
 * Serializable catalog with a version string, an update time and a list of lessons, each with a
 * url, path, title and size.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonCatalog implements Serializable {

    private static final long serialVersionUID = -7354852337664544758L;
    
    public String version;
    public long updateTime;
    public ArrayList<Lesson> lessons;

    public static class Lesson implements Serializable {
        public String url;
        public String path;
        public String title;
        public int size;
    }
}
