package com.eldebex.custom.models;

/**
 * A subject the user picks for a contact message.
 */
public class Subject {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
