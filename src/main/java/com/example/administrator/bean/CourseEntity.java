/*
 * Immutable value holding a lesson's title, its display time string and its status code. All three
 * are set once in the constructor and only read afterwards.
 */
package com.example.administrator.bean;

/**
 * One lesson in the live screen's introduction: status 0 replay, 1 live now, 2 not started.
 */
public class CourseEntity {
    private final String title;
    private final String time;
    private final int status;

    public CourseEntity(String title, String time, int status) {
        this.title = title;
        this.time = time;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
