package com.jaldara.cee.core;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Selection callback that refuses to start the action mode, so a text field shows no copy, cut or
 * paste menu.
 */
public class EditTextNoContextHelper implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
