/*
 * Holds six test attributes as private String fields, each with a getter and setter that read and
 * write the field directly. The class implements Serializable so an instance can be passed through
 * Java serialization. Nothing here validates or converts the values.
 */
package com.ixnorex.eeskill.Pojos;

import java.io.Serializable;

public class TestPojo implements Serializable {

   /**
    * The six fields share one declaration and start as null. Values such as duration, total
    * question count and str_randomseq stay as text, so callers must parse or interpret them.
    */
   private String str_testname,str_testid,str_duration,str_totalquestion,str_randomseq,str_testtype;

    public String getStr_testtype() {
        return str_testtype;
    }

    public void setStr_testtype(String str_testtype) {
        this.str_testtype = str_testtype;
    }

    public String getStr_randomseq() {
        return str_randomseq;
    }

    public void setStr_randomseq(String str_randomseq) {
        this.str_randomseq = str_randomseq;
    }



    public String getStr_testid() {
        return str_testid;
    }

    public void setStr_testid(String str_testid) {
        this.str_testid = str_testid;
    }

    public String getStr_testname() {
        return str_testname;
    }

    public void setStr_testname(String str_testname) {
        this.str_testname = str_testname;
    }

    public String getStr_duration() {
        return str_duration;
    }

    public void setStr_duration(String str_duration) {
        this.str_duration = str_duration;
    }

    public String getStr_totalquestion() {
        return str_totalquestion;
    }

    public void setStr_totalquestion(String str_totalquestion) {
        this.str_totalquestion = str_totalquestion;
    }
}
