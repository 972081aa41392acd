package com.ixnorex.eeskill.Pojos;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The checkpoint checklist of getChecklistData: one Data row per checkpoint. selected is set on
 * the device, never by the server.
 */
public class ChecklistPojo implements Serializable {
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String ID;
        private String TEXT;
        private boolean selected;

        public String getID() {
            return ID;
        }

        public String getTEXT() {
            return TEXT;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
