/*
 * Holds the assessor login reply as read-only data. Every field has a getter and none has a
 * setter, so the values are whatever the code that builds the object from the reply put there. The
 * nested batch rows are reached only through getBATCH_DATA.
 */
package com.ixnorex.eeskill.Pojos;

import java.util.ArrayList;

/**
 * The reply to the assessor's checkLogin: result and message, the assessor's id, name and email,
 * and the batches given to the assessor.
 */
public class LoginPojoAssessor {
    private String result;
    private String message;
    private String ID;
    private String NAME;
    private String EMAIL;
    /**
     * The field and the nested class share the name BATCH_DATA. In the type argument the name
     * means the nested class, with one element per batch given to the assessor.
     */
    private ArrayList<BATCH_DATA> BATCH_DATA;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getID() {
        return ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public ArrayList<BATCH_DATA> getBATCH_DATA() {
        return BATCH_DATA;
    }

    /**
     * One batch row as given in the reply. Its start and end dates and times are kept as separate
     * strings with no parsing here, so any comparison with the clock happens in the code that
     * reads them.
     */
    public static class BATCH_DATA {
        private String BATCH_ID;
        private String BATCH_NAME;
        private String START_DATE;
        private String START_TIME;
        private String END_DATE;
        private String END_TIME;

        public String getBATCH_ID() {
            return BATCH_ID;
        }

        public String getBATCH_NAME() {
            return BATCH_NAME;
        }

        public String getSTART_DATE() {
            return START_DATE;
        }

        public String getSTART_TIME() {
            return START_TIME;
        }

        public String getEND_DATE() {
            return END_DATE;
        }

        public String getEND_TIME() {
            return END_TIME;
        }
    }
}
