/*
 * Holds one drawer menu entry: a fixed icon flag and title, and a mutable counter string that the
 * two-argument constructor leaves null.
 */
package com.jaldara.cee.model;

public class DrawerMenuItemModel {
    public final boolean icon;
    public final String title;
    public String counter;

    public DrawerMenuItemModel(boolean icon, String title, String counter) {
        this.icon = icon;
        this.title = title;
        this.counter = counter;
    }

    public DrawerMenuItemModel(boolean icon, String title) {
        this.icon = icon;
        this.title = title;
        this.counter = null;
    }
}
