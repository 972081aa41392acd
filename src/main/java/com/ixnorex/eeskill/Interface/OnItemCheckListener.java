package com.ixnorex.eeskill.Interface;

import com.ixnorex.eeskill.Pojos.ChecklistPojo;

import java.util.ArrayList;

/**
 * Reports a checklist switch change to the screen that owns the Done button.
 */
public interface OnItemCheckListener {
    void enbleButton(ChecklistPojo.Data checkpoint, boolean isChecked, ArrayList<ChecklistPojo.Data> checkbatchlistPojo);
}
