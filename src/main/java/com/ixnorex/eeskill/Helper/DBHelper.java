/*
 * Keeps an on-device SQLite store for an exam app: downloaded test questions in two parallel
 * language tables, the student's answers and per-question timing, student and assessor login rows,
 * image and activity logs, feedback forms, and per-test sync flags. Most methods fetch a
 * connection through the inherited SQLiteOpenHelper getters, keep it in the shared db or readDb
 * field, run one parameterised insert, update, delete or query, then print and swallow any
 * exception so the caller gets a default value. Many reads walk every matching row and keep the
 * last one. Upload state is kept as text flags that start at '0' and are set to '1' by the update
 * methods. Some methods end with closeDb, which closes the shared connection; the next getter call
 * reopens it.
 */
package com.ixnorex.eeskill.Helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnorex.eeskill.Pojos.ImageLogPojo;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.QuestionObject;
import com.ixnorex.eeskill.Pojos.StudentAttendance;
import com.ixnorex.eeskill.Pojos.StudentFeedbackPojo;
import com.ixnorex.eeskill.Pojos.StudentFeedlogPojo;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The schema version is fixed at 1 in the constructor, so onUpgrade runs only if that number is
 * raised. Almost every method below reassigns the db field on entry, so the field always holds
 * whichever connection was fetched most recently.
 */
public class DBHelper extends SQLiteOpenHelper {
	
	/**
	 * Only a file name; the constructor prefixes it with the app's files directory to build the
	 * full path.
	 */
	private static final String DATABASE_NAME = "NSDC_EESKILL.db";
	/**
	 * The English and Hindi question tables share one column layout, so the same QuestionObject
	 * mapping reads either. getSingleTestData picks the Hindi table when the language argument is
	 * "hindi".
	 */
	private static final String TABLE_NAME_QUESTION = "TEST_QUESTION";
	private static final String TABLE_NAME_QUESTION_HINDI = "TEST_QUESTION_HINDI";

	/**
	 * Integer primary key that every table declares first. Row-level question updates such as
	 * updateQuestionTimeTakenData and readers such as getEntryTime address a question row by this
	 * value, passed as a string.
	 */
	public static final String ID = "ID";
	private static final String TEST_ID = "TEST_ID";
	private static final String QN_ID = "QN_ID";
	private static final String QUESTION_TEXT = "QUESTION_TEXT";
	/**
	 * First set of eight option columns, filled from the op1..op8 parameters of the insert
	 * methods.
	 */
	private static final String OPT1 = "OPT1";
	private static final String OPT2 = "OPT2";
	private static final String OPT3 = "OPT3";
	private static final String OPT4 = "OPT4";
	private static final String OPT5 = "OPT5";
	private static final String OPT6 = "OPT6";
	private static final String OPT7 = "OPT7";
	private static final String OPT8 = "OPT8";
	/**
	 * Second set of eight option columns, filled from the op12..op82 parameters of the insert
	 * methods and read back by the OPTB setters.
	 */
	private static final String OPTB1 = "OPTB1";
	private static final String OPTB2 = "OPTB2";
	private static final String OPTB3 = "OPTB3";
	private static final String OPTB4 = "OPTB4";
	private static final String OPTB5 = "OPTB5";
	private static final String OPTB6 = "OPTB6";
	private static final String OPTB7 = "OPTB7";
	private static final String OPTB8 = "OPTB8";
	private static final String CORRECT_ANSWER = "CORRECT_ANSWER";
	private static final String ESSAY_ID = "ESSAY_ID";

	private static final String SUBJECT_NAME = "SUBJECT_NAME";
	private static final String QUESTION_TYPE = "QUESTION_TYPE";
	private static final String RIGHT_MARKS = "RIGHT_MARKS";
	private static final String WRONG_MARKS = "WRONG_MARKS";
	private static final String EASSY_DETAILS = "EASSY_DETAILS";
	/**
	 * Base names for the answer and marks columns. updateTestData_accessor, its Hindi twin and
	 * get_questionresponse append a caller-given suffix to these names, with the suffix "1" mapped
	 * to no suffix at all.
	 */
	private static final String STUDENT_ANSWER_RESPONSE = "STUDENT_ANSWER_RESPONSE";
	private static final String STUDENT_ANSWER_MARKS = "STUDENT_ANSWER_MARKS";
	/**
	 * Per-question values stored as text; updateQuestionTimeTakenData, updateQuestionMarkReview
	 * and the entry/leaving time updaters rewrite them one row at a time by ID.
	 */
	private static final String QN_TIME_TAKEN = "QN_TIME_TAKEN";
	private static final String QN_REVIEW_MARK = "QN_REVIEW_MARK";
	private static final String STUDENT_EMAILID = "STUDENT_EMAILID";
	private static final String ENTRY_TIME = "ENTRY_TIME";
	private static final String LEAVING_TIME = "LEAVING_TIME";
	/**
	 * Test-level values that sit on every question row of a test; updateTestLeaveTimeAndSerialNo
	 * rewrites them for all rows of a test and student at once, and getTestTime and
	 * getTestSerialNo read them back.
	 */
	private static final String TEST_LEAVE_TIME = "TEST_LEAVE_TIME";
	private static final String TEST_LEAVE_SERIALNO = "TEST_LEAVE_SERIALNO";
	private static final String STU_TEST_END_TIME = "STU_TEST_END_TIME";
	/**
	 * Holds the same text as TEST_STATUS_SYNC, so both constants name one question-table column.
	 * The CREATE statements use TEST_STATUS_SYNC with a default of 'x', matching the fallback that
	 * getTestStatus returns when no row is found.
	 */
	private static final String TEST_STATUS = "TEST_STATUS";
	/**
	 * Appears in every table. All tables except the two question tables give it a
	 * current_timestamp default; on question rows it is filled from the srvdatetime argument of
	 * the insert methods and read back as the test start time.
	 */
	private static final String SRVDATETIME = "SRVDATETIME";
	private static final String LOCATION = "LOCATION";
	private static final String STUDENT_COMMNETS = "STUDENT_COMMNETS";
	private static final String IMAGE_LOG = "IMAGE_LOG";
	private static final String TEST_SYNC_LOG = "TEST_SYNC_LOG";
	private static final String STUDENT_ID = "STUDENT_ID";
	private static final String IMAGE_NAME = "IMAGE_NAME";
	private static final String IMAGE_TYPE = "IMAGE_TYPE";
	/**
	 * Text upload flag. Tables that declare a default start rows at '0', and the various update
	 * methods set it to '1'; the '0' filters in getimagefortestpager, getcheckpointdetails and the
	 * ForSync image checks then skip those rows.
	 */
	private static final String SYNC_STATUS = "SYNC_STATUS";
	/**
	 * Used only inside the CREATE statements; queries and updates refer to the same column through
	 * TEST_STATUS.
	 */
	private static final String TEST_STATUS_SYNC = "TEST_STATUS";
	private static final String IMAGE_DATE_TIME = "IMAGE_DATE_TIME";
	private static final String STUDENT_LOGIN = "STUDENT_LOGIN";
	private static final String PASSWORD = "PASSWORD";
	private static final String ENROLLMENT_NO = "ENROLLMENT_NO";
	/**
	 * Column on login rows that holds the test payload as JSON text; getPracticalTest and the
	 * two-argument chekStudentexist parse it with Gson into PracticalTheoryTestPojo.
	 */
	private static final String TEST_DATA = "TEST_DATA";
	private static final String STUDENT_NAME = "STUDENT_NAME";
	private static final String BATCH_ID = "BATCH_ID";
	private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
	private static final String STUDENT_FEEDBACK1 = "STUDENT_FEEDBACK1";
	private static final String STUDENT_FEEDBACK2 = "STUDENT_FEEDBACK2";
	private static final String STUDENT_FEEDBACK3 = "STUDENT_FEEDBACK3";
	private static final String STUDENT_FEEDBACK4 = "STUDENT_FEEDBACK4";
	private static final String STUDENT_FEEDBACK5 = "STUDENT_FEEDBACK5";
	private static final String FEEDBACK_TABLE = "FEEDBACK_TABLE";
	private static final String FEEDBACK_TYPE = "FEEDBACK_TYPE";


	private static final String AADHAR_SCAN = "AADHAR_SCAN";
	/**
	 * Text flag on login rows with default '0'; updateAttendance flips it between "0" and "1",
	 * while updateAttendanceforonline writes whatever value it is given.
	 */
	private static final String ATTENDENCE = "ATTENDENCE";
	private static final String TEST_TYPE = "TEST_TYPE";
	private static final String TOPIC_ID = "TOPIC_ID";
	private static final String BATCH_IMAGE_TYPE = "BATCH_IMAGE_TYPE";
	private static final String PRACTICE_ID = "PRACTICE_ID";
	private static final String ACESSOR_BATCH_IMAGES = "ACESSOR_BATCH_IMAGES";
    private static final String ACCESSOR_ID = "ACCESSOR_ID";
    /**
     * The constant's name differs from its table text, STUDENT_ACTIVITY_FEED_LOG. Rows in that
     * table hold one activity entry each, keyed by test, student and Q_NO.
     */
    private static final String STUDENT_FEEDBACK_LOG = "STUDENT_ACTIVITY_FEED_LOG";
	private static final String TIME_OF_ACTIVITY = "TIME_OF_ACTIVITY";
	private static final String GPS = "GPS";
	private static final String SUBMIT_ACCESSOR_TABLE = "SUBMIT_ACCESSOR_TABLE";
	private static final String ASSESSORUSERNAME = "ASSESSORUSERNAME";
	private static final String ASSESSORPASSWORD = "ASSESSORPASSWORD";
	private static final String ASSESSORLOGINSTARTTIME = "ASSESSORLOGINSTARTTIME";
	private static final String ASSESSORLOGINTABLE = "ASSESSORLOGINTABLE";
	private static final String LOGINPROFILE_IMAGE = "LOGINPROFILE_IMAGE";
	private static final String LOGINID_IMAGE = "LOGINID_IMAGE";
	private static final String TESTID_IMAGE = "TESTID_IMAGE";
	private static final String TESTPROFILE_IMAGE = "TESTPROFILE_IMAGE";
	/**
	 * Text column in TEST_SYNC_LOG with default '0', written by updateTestthroughtstatus and read
	 * by GetTestthroughtstatus.
	 */
	private static final String STATUSTHROUGHT = "STATUSTHROUGHT";
	private static final String ACTIVITY_DETAIL = "ACTIVITY_DETAIL";
	private static final String Q_NO	 = "Q_NO";
	/**
	 * Pause count kept as text with default '0'; callers pass it in and receive it back as a
	 * string, so any arithmetic happens outside this class.
	 */
	private static final String TEST_PAUSE_COUNT = "TEST_PAUSE_COUNT";
    private static final String ACESSOR_CHECKPOINTS_IMAGE = "ACESSOR_CHECKPOINTS_IMAGE";
    /**
     * Connection from the latest getter call. Because most methods overwrite it on entry, it is
     * shared across calls, and closeDb closes whatever it holds at that moment.
     */
    private SQLiteDatabase db;
	/**
	 * Assigned only by insertaccesorsubmit, getChekAttendence and getStudentAttendence; closeDb
	 * closes it along with db when it is open.
	 */
	private SQLiteDatabase readDb;


	/**
	 * Passing an absolute path makes SQLiteOpenHelper open the file inside getFilesDir() instead
	 * of its usual databases folder. The null factory gives default cursors, and 1 is the version
	 * compared with the file to decide between onCreate and onUpgrade.
	 */
	public DBHelper(Context context) {
    	super(context, context.getFilesDir().getAbsolutePath()+"/"+DATABASE_NAME, null, 1);
    }

	/**
	 * Closes both cached connections if open. The null checks cover a helper whose readDb was
	 * never assigned. Afterwards the next getReadableDatabase or getWritableDatabase call opens a
	 * fresh connection, so callers may keep using this helper.
	 */
	public void closeDb() {
		if(db!= null && db.isOpen())
			db.close();
		if(readDb!= null && readDb.isOpen())
			readDb.close();
	}

    /**
     * Called by SQLiteOpenHelper when the database file is first created, and again from onUpgrade
     * after the drops. Builds all eleven tables in one pass; none of them declares a unique
     * constraint beyond the integer key, so duplicate rows are possible everywhere.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except the integer key is text, so marks, times and counts round-trip as
        // strings. One row exists per question per student, with test-level fields such as status,
        // end time, location and leave serial number repeated on each row.
        db.execSQL("create table " + TABLE_NAME_QUESTION  +" (ID integer primary key,"+
        												  TEST_ID + " text,"+QN_ID+" text,"+QUESTION_TEXT+" text,"
        												  +OPT1+" text,"+OPT2+" text,"
        												  +OPT3+" text,"+OPT4+" text,"
        												  +OPT5+" text,"+OPT6+" text,"
        												  +OPT7+" text,"+OPT8+" text,"
        												  +CORRECT_ANSWER+" text,"+ESSAY_ID+" text,"
        												  +SUBJECT_NAME+" text,"+QUESTION_TYPE+" text,"
        												  +RIGHT_MARKS+" text,"+WRONG_MARKS+" text,"
        												  +EASSY_DETAILS+" text,"+STUDENT_ANSWER_RESPONSE+" text," +
        												  STUDENT_ANSWER_MARKS+" text,"+OPTB1+" text,"
        												  +OPTB2+" text,"+OPTB3+" text,"
														  +OPTB4+" text,"+OPTB5+" text,"
														  +OPTB6+" text,"+OPTB7+" text,"
														  +OPTB8+" text,"+QN_TIME_TAKEN+" text,"
        												  +QN_REVIEW_MARK+" text,"+STUDENT_EMAILID+" text,"
        												  +ENTRY_TIME+" text,"+LEAVING_TIME+" text,"
        												  +TEST_LEAVE_TIME+" text,"
        												  +LOCATION+" text,"+TEST_LEAVE_SERIALNO+" text,"
        												  +TEST_STATUS_SYNC+" text DEFAULT 'x'," +
														  SRVDATETIME+" text,"+STU_TEST_END_TIME+" text," +
														  STUDENT_COMMNETS+" text,"+TEST_TYPE+" text," +
														  BATCH_ID+" text,"+TOPIC_ID+" text" +
														  ")");

		// Column-for-column copy of the English question table, written by the _Hindi insert and
		// update methods.
		db.execSQL("create table " + TABLE_NAME_QUESTION_HINDI  +" (ID integer primary key,"+
																  TEST_ID + " text,"+QN_ID+" text,"+QUESTION_TEXT+" text,"
																  +OPT1+" text,"+OPT2+" text,"
																  +OPT3+" text,"+OPT4+" text,"
																  +OPT5+" text,"+OPT6+" text,"
																  +OPT7+" text,"+OPT8+" text,"
																  +CORRECT_ANSWER+" text,"+ESSAY_ID+" text,"
																  +SUBJECT_NAME+" text,"+QUESTION_TYPE+" text,"
																  +RIGHT_MARKS+" text,"+WRONG_MARKS+" text,"
																  +EASSY_DETAILS+" text,"+STUDENT_ANSWER_RESPONSE+" text," +
																  STUDENT_ANSWER_MARKS+" text ,"+OPTB1+" text,"
																  +OPTB2+" text,"+OPTB3+" text,"
																  +OPTB4+" text,"+OPTB5+" text,"
																  +OPTB6+" text,"+OPTB7+" text,"
																  +OPTB8+" text,"+QN_TIME_TAKEN+" text,"
																  +QN_REVIEW_MARK+" text,"+STUDENT_EMAILID+" text,"
																  +ENTRY_TIME+" text,"+LEAVING_TIME+" text,"
																  +TEST_LEAVE_TIME+" text,"
																  +LOCATION+" text,"+TEST_LEAVE_SERIALNO+" text,"
																  +TEST_STATUS_SYNC+" text DEFAULT 'x'," +
																  SRVDATETIME+" text,"+STU_TEST_END_TIME+" text," +
																  STUDENT_COMMNETS+" text,"+TEST_TYPE+" text," +
																  BATCH_ID+" text,"+TOPIC_ID+" text" +
																  ")");
		
		// Image log rows start with SYNC_STATUS '0'; getimagefortestpager lists only those, and
		// updateImageLog sets a matched row to '1' so it drops out of that list.
		db.execSQL("create table " + IMAGE_LOG  +" (ID integer primary key,"+
												  TEST_ID + " text,"+STUDENT_ID+" text,"+IMAGE_NAME+" text,"
												  +IMAGE_TYPE+" text,"+SYNC_STATUS+" text DEFAULT '0',"
												  +IMAGE_DATE_TIME+" text,"+SRVDATETIME+" datetime DEFAULT " +
												  		"current_timestamp"+ ")");
		
		// One row per test and student, created by insertTestSyncLog. All three status columns
		// default to '0', so readers see '0' before any update touches the row.
		db.execSQL("create table " + TEST_SYNC_LOG  +" (ID integer primary key,"
                + TEST_ID + " text,"+STUDENT_ID+" text,"
                +STATUSTHROUGHT+" text DEFAULT '0',"+SYNC_STATUS+" text DEFAULT '0',"
				+TEST_PAUSE_COUNT+" text DEFAULT '0',"
				+SRVDATETIME+" datetime DEFAULT current_timestamp"+ ")");


        // Batch image rows, keyed either by PRACTICE_ID and STUDENT_ID or by BATCH_ID, with
        // BATCH_IMAGE_TYPE separating kinds; updateImagesData chooses between those keys by the
        // type text.
        db.execSQL("create table " + ACESSOR_BATCH_IMAGES  +" (ID integer primary key,"+
				PRACTICE_ID + " text,"+STUDENT_ID+" text,"+BATCH_ID+" text,"+IMAGE_NAME+" text,"
				+BATCH_IMAGE_TYPE+" text,"+SYNC_STATUS+" text DEFAULT '0',"+SRVDATETIME+" datetime DEFAULT " +
				"current_timestamp"	+ ")");


		// Activity log table; TIME_OF_ACTIVITY comes from the caller, while SRVDATETIME records
		// the insert moment through its default.
		db.execSQL("create table " + STUDENT_FEEDBACK_LOG  +" (ID integer primary key,"
				+ TEST_ID + " text,"+STUDENT_ID+" text,"+Q_NO+" text,"
				+ACTIVITY_DETAIL+" text,"+SRVDATETIME+" datetime DEFAULT " +
				"current_timestamp,"+TIME_OF_ACTIVITY+" text"+ ")");

		// Shared by student feedback, looked up by test and student, and assessor feedback or
		// checkpoints, looked up by batch, type and ACCESSOR_ID; FEEDBACK_TYPE tells the kinds
		// apart.
		db.execSQL("create table " + FEEDBACK_TABLE  +" (ID integer primary key,"
				+ TEST_ID + " text,"+STUDENT_ID+" text,"+BATCH_ID+" text,"
				+STUDENT_FEEDBACK1+" text,"+STUDENT_FEEDBACK2+" text,"
				+STUDENT_FEEDBACK3+" text,"+FEEDBACK_TYPE+" text,"+STUDENT_FEEDBACK4+" text,"+STUDENT_FEEDBACK5+" text,"
				+STUDENT_COMMNETS+" text,"+ACCESSOR_ID+" text,"+SRVDATETIME+" datetime DEFAULT " +
				"current_timestamp,"+SYNC_STATUS+" text DEFAULT '0'"+ ")");


		// AADHAR_SCAN and SYNC_STATUS are spelled as literal names here and have no default,
		// unlike ATTENDENCE, which starts at '0'. The four image columns are filled later by the
		// two insertstudentimges methods.
		db.execSQL("create table " + STUDENT_LOGIN  +" (ID integer primary key,"+
				PASSWORD + " text,"+ENROLLMENT_NO+" text,"+TEST_DATA+" text,"
				+ATTENDENCE+" text DEFAULT '0',"+STUDENT_NAME+" text,"+ACCESS_TOKEN+" text,"
				+STUDENT_ID+" text,"+BATCH_ID+" text,"+TEST_ID+" text,"
				+LOGINPROFILE_IMAGE+" text," +
				LOGINID_IMAGE+" text," +
				TESTID_IMAGE+" text," +
				TESTPROFILE_IMAGE+" text," +
				SRVDATETIME+" datetime DEFAULT " +
				"current_timestamp,AADHAR_SCAN text,SYNC_STATUS text" + ")");





		// One row per batch is kept by insertaccesorsubmit, which updates instead of inserting
		// when the batch already has a row.
		db.execSQL("create table " + SUBMIT_ACCESSOR_TABLE  +" (ID integer primary key,"+
				GPS + " text,"+IMAGE_NAME+" text,"+BATCH_ID+" text,"
				+SRVDATETIME+" datetime DEFAULT " +
				"current_timestamp"	+ ")");


		// Rows are appended by insert_assessor_login and wiped as a whole by
		// deleteAllAssessordata.
		db.execSQL("create table " + ASSESSORLOGINTABLE  +" (ID integer primary key,"+
				ASSESSORPASSWORD + " text,"+ASSESSORUSERNAME+" text,"+ASSESSORLOGINSTARTTIME+" text,"
				+SRVDATETIME+" datetime DEFAULT current_timestamp"	+ ")");

        // Same layout as the batch image table but kept apart; getimagestatus,
        // insertckeckpointsimages and updatecheckpointsimagedata work only on this one.
        db.execSQL("create table " + ACESSOR_CHECKPOINTS_IMAGE  +" (ID integer primary key,"+
                PRACTICE_ID + " text,"+STUDENT_ID+" text,"+BATCH_ID+" text,"+IMAGE_NAME+" text,"
                +BATCH_IMAGE_TYPE+" text,"+SYNC_STATUS+" text DEFAULT '0',"+SRVDATETIME+" datetime DEFAULT " +
                "current_timestamp"	+ ")");

    }

    /**
     * Drops every table and recreates the schema, so any version change discards all stored
     * answers, logs, logins and feedback instead of migrating them. The version arguments are not
     * consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldversion, int newversion) {
    	db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_QUESTION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_QUESTION_HINDI);
		db.execSQL("DROP TABLE IF EXISTS " + IMAGE_LOG);
		db.execSQL("DROP TABLE IF EXISTS " + TEST_SYNC_LOG);
		db.execSQL("DROP TABLE IF EXISTS " + STUDENT_FEEDBACK_LOG);
		db.execSQL("DROP TABLE IF EXISTS " + FEEDBACK_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ACESSOR_BATCH_IMAGES);
		db.execSQL("DROP TABLE IF EXISTS " + STUDENT_LOGIN);
		db.execSQL("DROP TABLE IF EXISTS " + SUBMIT_ACCESSOR_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + ASSESSORLOGINTABLE);
        db.execSQL("DROP TABLE IF EXISTS " + ACESSOR_CHECKPOINTS_IMAGE);
    	onCreate(db);
	}


	/**
	 * Appends one row per call with no duplicate check; ID and SRVDATETIME are filled by the
	 * table. getfeedlog, getFeedLogCount and getfeedlogdata read these rows back.
	 */
	public void insert_student_activity_feed_log(String test_id,String student_id,String q_no,String activity_detail,Context mcontext,String time_of_activity) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(TEST_ID, test_id);
				contentValues.put(STUDENT_ID, student_id);
				contentValues.put(Q_NO, q_no);
				contentValues.put(ACTIVITY_DETAIL, activity_detail);
				contentValues.put(TIME_OF_ACTIVITY, time_of_activity);

				db.insert(STUDENT_FEEDBACK_LOG, null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Matches on the same username it writes, so only the password value can change. When no row
	 * has that username, nothing is written and no row is created.
	 */
	public void update_assessor_login(String assesoruname, String assessorpassword, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues contentValues = new ContentValues();

				contentValues.put(ASSESSORUSERNAME, assesoruname);
				contentValues.put(ASSESSORPASSWORD, assessorpassword);

				db.update(ASSESSORLOGINTABLE, contentValues,
						ASSESSORUSERNAME + " = ?",
						new String[]{assesoruname});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Adds a new row on every call, so logging in twice with the same credentials leaves two rows
	 * that checkassessorexist will both return.
	 */
	public void insert_assessor_login(String assesoruname, String assessorpassword,String assessorloginstarttime, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues contentValues = new ContentValues();

				contentValues.put(ASSESSORUSERNAME, assesoruname);
				contentValues.put(ASSESSORPASSWORD, assessorpassword);
				contentValues.put(ASSESSORLOGINSTARTTIME, assessorloginstarttime);
				db.insert(ASSESSORLOGINTABLE, null, contentValues);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Returns true when one or more activity log rows exist for the test and student; false when
	 * none do or the query fails.
	 */
	public boolean getFeedLogCount(String test_id,String studentID, Context context) {

		boolean check = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				// String.valueOf turns a null argument into the text "null", so a null id searches
				// for that literal rather than throwing.
				Cursor resp = db.rawQuery("select * from "+STUDENT_FEEDBACK_LOG+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?",
						new String[]{String.valueOf(test_id), String.valueOf(studentID)});

				if (resp.getCount() > 0) {
					check = true;
				}
				resp.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}

    /**
     * Returns ACTIVITY_DETAIL of the last row the cursor yields for this test, question number and
     * student, or "" when none matches or an error occurs.
     */
    public String getfeedlog(String test_id, String user_id,String item, Context context) {
        String res = "";
        try {
            db = this.getReadableDatabase();
            if (db.isOpen()) {
                String query = "select "+ACTIVITY_DETAIL+" from "+STUDENT_FEEDBACK_LOG+" where "+TEST_ID+" = ? AND "+Q_NO+" = ? AND "+STUDENT_ID+" = ?";
                Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(item), String.valueOf(user_id)});

                // On an empty cursor moveToFirst leaves it past the end, so isAfterLast is true at
                // once, the loop body is skipped and the default result survives. The same pattern
                // recurs in the readers below.
                c.moveToFirst();
                while (!c.isAfterLast()) {

                    res = c.getString(c.getColumnIndex(ACTIVITY_DETAIL));

                    c.moveToNext();
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }



	/**
	 * Rewrites STATUSTHROUGHT on every TEST_SYNC_LOG row for this test and student. Without a row
	 * created earlier by insertTestSyncLog, the update matches nothing and no row is added.
	 */
	public void updateTestthroughtstatus(String test_id,String student_id,String staus_through, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(STATUSTHROUGHT, staus_through);
				db.update(TEST_SYNC_LOG, cv, TEST_ID+" = ?AND "+STUDENT_ID+" =?", 
						new String[]{test_id,student_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Upsert keyed on batch id. Example: the first call for batch "B7" inserts GPS, image and
	 * batch; a second call for "B7" overwrites GPS and image on the existing row instead of adding
	 * another.
	 */
	public void insertaccesorsubmit(String batch_id,String gps_cordinates,String image_name,Context context) {

		try {
			db = this.getWritableDatabase();
			readDb = this.getReadableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();

				// The existence check goes through readDb while the write uses db; the cursor is
				// used only for its row count.
				Cursor resp = readDb.rawQuery("select "+ID+" from "+SUBMIT_ACCESSOR_TABLE+" where "+BATCH_ID+" = ?",
						new String[]{String.valueOf(batch_id)});
				contentValues.put(GPS, gps_cordinates);
				contentValues.put(IMAGE_NAME, image_name);


				if (resp.getCount() > 0) {
					db.update(SUBMIT_ACCESSOR_TABLE,contentValues,BATCH_ID +" =? ",
							new String[]{batch_id});
				} else {
					// BATCH_ID is added only on the insert path because the update path already
					// filters on it.
					contentValues.put(BATCH_ID, batch_id);
					db.insert(SUBMIT_ACCESSOR_TABLE, null, contentValues);
				}
				resp.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns GPS and image name joined by a hyphen for the batch, taken from the last matching
	 * row, or "" when none exists.
	 */
	public String getAccessorImageGps(String batchid,
											Context context) {

		String result = "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+GPS+", "+IMAGE_NAME+" from "+SUBMIT_ACCESSOR_TABLE+" where "+BATCH_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(batchid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					// Java concatenation renders a NULL column as the text "null"; a row with GPS
					// "12.9,77.6" and no image name yields "12.9,77.6-null".
					result = c.getString(c.getColumnIndex(GPS)) + "-"+c.getString(c.getColumnIndex(IMAGE_NAME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	
	
	/**
	 * Adds a login row with the test payload JSON in TEST_DATA; ATTENDENCE takes its '0' default.
	 * No existing-row check is made here; chekStudentexist with one argument answers whether the
	 * enrollment number is absent.
	 */
	public void insertStudentLogin(String enrollmentno, String enrollmentpassword,String testdata, String userid, String user_name, String batch_id, String access_token, String aadharscan, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(ENROLLMENT_NO, enrollmentno);
				contentValues.put(PASSWORD, enrollmentpassword);
				contentValues.put(TEST_DATA,testdata);
				contentValues.put(STUDENT_ID, userid);
				contentValues.put(STUDENT_NAME, user_name);
				contentValues.put(BATCH_ID, batch_id);
				contentValues.put(ACCESS_TOKEN, access_token);
				contentValues.put(AADHAR_SCAN, aadharscan);
				db.insert(STUDENT_LOGIN, null, contentValues);

			}
			// Runs whether or not the insert happened, so the shared connection is closed before
			// returning and the next call reopens it.
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when the stored AADHAR_SCAN text equals "1" ignoring case; "0", any other
	 * text or no matching row give false. With several rows for one enrollment number, the last
	 * row decides.
	 */
	public boolean check_aadhar(String enrollmentno,Context context) {

		boolean aadhar_scan = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor resp = db.rawQuery("select "+AADHAR_SCAN+" from "+STUDENT_LOGIN+" where "+ENROLLMENT_NO+" = ?",
						new String[]{String.valueOf(enrollmentno)});

				if (resp.getCount() > 0) {
					resp.moveToFirst();
					while (!resp.isAfterLast()) {

						// A NULL stored value makes equalsIgnoreCase throw; the catch then leaves
						// the result at false.
						aadhar_scan = resp.getString(resp.getColumnIndex(AADHAR_SCAN)).equalsIgnoreCase("1");
						resp.moveToNext();
					}
				}
				resp.close();

			}
			// Closes the shared connection before returning, as insertStudentLogin and
			// updateStudentAadharScan also do.
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aadhar_scan;
	}

	/**
	 * Writes the given value straight into ATTENDENCE through a local connection, leaving the db
	 * field untouched. Unlike updateAttendance, it does not read the current value first.
	 */
	public void updateAttendanceforonline(String student_id,String batch_id,String item, Context context) {
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			if (database.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(ATTENDENCE, item);
				database.update(STUDENT_LOGIN, cv, BATCH_ID+" = ? AND "+STUDENT_ID+" = ?", 
						new String[]{batch_id,student_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the ATTENDENCE text for the student and batch, "0" when no row matches or on error.
	 * Example: a row stored by insertStudentLogin and never updated returns "0" from its column
	 * default.
	 */
	public String getChekAttendence(String studentid,String batchid,
									Context context) {

		String result = "0";
		try {
			readDb = this.getReadableDatabase();
			if (readDb.isOpen()) {
				String query = "select "+ATTENDENCE+" from "+STUDENT_LOGIN+" where "+STUDENT_ID+" = ? AND "+BATCH_ID+" = ?";
				Cursor c = readDb.rawQuery(query, new String[]{String.valueOf(studentid), String.valueOf(batchid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					result = c.getString(c.getColumnIndex(ATTENDENCE));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Lists student id and attendance for every login row in the batch, in cursor order; an empty
	 * list means none matched or the query failed.
	 */
	public ArrayList<StudentAttendance> getStudentAttendence(String batchid,
															 Context context) {

		ArrayList<StudentAttendance> list = new ArrayList<StudentAttendance>();
		try {
			readDb = this.getReadableDatabase();
			if (readDb.isOpen()) {
				String query = "select "+STUDENT_ID+", "+ATTENDENCE+" from "+STUDENT_LOGIN+" where "+BATCH_ID+" = ?";
				Cursor c = readDb.rawQuery(query, new String[]{String.valueOf(batchid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					StudentAttendance pojo = new StudentAttendance();

					pojo.setStudentId(c.getString(c.getColumnIndex(STUDENT_ID)));
					pojo.setAttendance(c.getString(c.getColumnIndex(ATTENDENCE)));
					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}



	/**
	 * Sets AADHAR_SCAN to "1" on every row with this enrollment number, which check_aadhar then
	 * reports as true.
	 */
	public void updateStudentAadharScan(String enrollmentno, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();

				cv.put(AADHAR_SCAN, "1");
				db.update(STUDENT_LOGIN, cv, ENROLLMENT_NO+" = ?", new String[]{enrollmentno});

			}
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replaces the stored JSON payload on every row with this enrollment number. No isOpen check
	 * or closeDb here; an open failure is caught and printed like the others.
	 */
	public void updateStudentLogin(String enrollmentno,String test_data) {


		try {
			SQLiteDatabase database = this.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put(TEST_DATA, test_data);
			database.update(STUDENT_LOGIN, cv, ENROLLMENT_NO+" = ?", new String[]{enrollmentno});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True means no login row carries this enrollment number. Example: an empty table gives
	 * getCount 0 and therefore true; one stored row gives false. An error also leaves false.
	 */
	public boolean chekStudentexist(String enrollmentno, Context context) {

		boolean check = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor resp = db.rawQuery("select "+ID+" from "+STUDENT_LOGIN+" where "+ENROLLMENT_NO+" = ?",
						new String[]{String.valueOf(enrollmentno)});
				
				if (resp.getCount()<=0) {
					check= true;
				}
				resp.close();
			}
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}
	
	/**
	 * Returns a fresh empty PracticalTheoryTestPojo when no row matches; otherwise the Gson parse
	 * of TEST_DATA from the last matching row replaces it.
	 */
	public PracticalTheoryTestPojo getPracticalTest(String sid,String bid,Context context) {
		
		
		PracticalTheoryTestPojo pojo = new PracticalTheoryTestPojo();
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+TEST_DATA+" from "+STUDENT_LOGIN+" where "+STUDENT_ID+" = ? AND "+BATCH_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(sid), String.valueOf(bid)});

				if (c.getCount()>0) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						Gson gson = new Gson();
						pojo = gson.fromJson(c.getString(c.getColumnIndex(TEST_DATA)), PracticalTheoryTestPojo.class);
						c.moveToNext();
					}
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pojo;
	}

	/**
	 * Checks enrollment number and password against stored login rows and returns true on any
	 * match. On a match it also copies the row's ids, name, token and parsed test payload into
	 * AppPreferenceManager, then closes the connection.
	 */
	public boolean chekStudentexist(String enrollmentno,String uniquepasswod, Context context) {

		boolean check = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor resp = db.rawQuery("select "+ID+", "+TEST_DATA+","+STUDENT_ID+", "+ENROLLMENT_NO+", "+ACCESS_TOKEN+","+STUDENT_NAME+","+BATCH_ID+
						" from "+STUDENT_LOGIN+" where "+ENROLLMENT_NO+" = ? AND "+PASSWORD+" = ?",
						new String[]{String.valueOf(enrollmentno), String.valueOf(uniquepasswod)});

				if (resp.getCount() > 0) {
					check = true;

					resp.moveToFirst();
					while (!resp.isAfterLast()) {
						Gson gson = new Gson();
						// For each matched row the six keys are cleared and then saved again from
						// that row, so with duplicate rows the values of the last one remain.
						AppPreferenceManager.getInstance(context).clear("test_data");
						AppPreferenceManager.getInstance(context).clear("student_id");
						AppPreferenceManager.getInstance(context).clear("student_name");
						AppPreferenceManager.getInstance(context).clear("batch_id");
						AppPreferenceManager.getInstance(context).clear("access_token");
						AppPreferenceManager.getInstance(context).clear("enrollment_no");

						AppPreferenceManager.getInstance(context).saveString("enrollment_no",resp.getString(resp.getColumnIndex(ENROLLMENT_NO)));
						AppPreferenceManager.getInstance(context).saveString("access_token",resp.getString(resp.getColumnIndex(ACCESS_TOKEN)));
						AppPreferenceManager.getInstance(context).saveString("student_id",resp.getString(resp.getColumnIndex(STUDENT_ID)));
						AppPreferenceManager.getInstance(context).saveString("student_name",resp.getString(resp.getColumnIndex(STUDENT_NAME)));
						AppPreferenceManager.getInstance(context).saveString("batch_id",resp.getString(resp.getColumnIndex(BATCH_ID)));

						{
							// Parses TEST_DATA with Gson into PracticalTheoryTestPojo before
							// handing it to saveObject; a parse failure lands in the outer catch
							// after check is already true.
							AppPreferenceManager.getInstance(context).saveObject("test_data",gson.fromJson(resp.getString(resp.getColumnIndex(TEST_DATA)), PracticalTheoryTestPojo.class));

						}

						resp.moveToNext();
					}

				}
				resp.close();
			}
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}

	/**
	 * True means no checkpoint image row exists for this batch and type; any matching row gives
	 * false, and an error also gives false.
	 */
	public boolean getimagestatus(String batchId,String type,Context context) {

		boolean check = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor resp = db.rawQuery("select "+ID+" from "+ACESSOR_CHECKPOINTS_IMAGE+" where "+BATCH_ID+" = ? AND "+BATCH_IMAGE_TYPE+" = ?",
						new String[]{String.valueOf(batchId), String.valueOf(type)});

				if (resp.getCount()<=0) {
					check= true;
				}
				resp.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return check;
	}


	/**
	 * Appends one checkpoint image row; SYNC_STATUS starts at '0' until updatecheckpointsimagedata
	 * sets it for that batch, name and type.
	 */
	public void insertckeckpointsimages(String imageName,String bID,String imagetype,String sID,String pID,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {


				ContentValues mcontentValue = new ContentValues();

				mcontentValue.put(IMAGE_NAME, imageName);
				mcontentValue.put(BATCH_ID, bID);
				mcontentValue.put(BATCH_IMAGE_TYPE, imagetype);
				mcontentValue.put(STUDENT_ID, sID);
				mcontentValue.put(PRACTICE_ID, pID);

				db.insert(ACESSOR_CHECKPOINTS_IMAGE, null, mcontentValue);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Returns the username and password of each matching row flattened into one list. Example: one
	 * match gives a list of size 2, [user, pass]; two duplicate rows give size 4; no match gives
	 * an empty list.
	 */
	public ArrayList<String> checkassessorexist(String enrollmentno,String uniquepasswod, Context context) {

		ArrayList<String> lists = new ArrayList<>();
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor resp = db.rawQuery("select "+ASSESSORUSERNAME+","+ASSESSORPASSWORD+" from "+ASSESSORLOGINTABLE+" where "+ASSESSORUSERNAME+" = ? AND "+ASSESSORPASSWORD+" = ?",
						new String[]{String.valueOf(enrollmentno), String.valueOf(uniquepasswod)});

				resp.moveToFirst();
				while (!resp.isAfterLast()) {
					lists.add(resp.getString(resp.getColumnIndex(ASSESSORUSERNAME)));
					lists.add(resp.getString(resp.getColumnIndex(ASSESSORPASSWORD)));
					resp.moveToNext();
				}
				resp.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}

	
	
	/**
	 * Sets SYNC_STATUS to "1" on every TEST_SYNC_LOG row for the pair, which GetTestSyncStatus
	 * then reports.
	 */
	public void TestSyncStatus(String test_id,String student_id, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(SYNC_STATUS, "1");
				db.update(TEST_SYNC_LOG, cv, TEST_ID+" = ?AND "+STUDENT_ID+" = ?", new String[]{test_id,student_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites the pause count with the caller's string; nothing here adds to the old value, so
	 * any increment must be computed by the caller first.
	 */
	public void updateTestCountStatus(String test_id,String student_id, String count, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(TEST_PAUSE_COUNT, count);
				db.update(TEST_SYNC_LOG, cv, TEST_ID+" = ?AND "+STUDENT_ID+" =?",
						new String[]{test_id,student_id});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the attendance flag for one student in a batch. Example: stored "1" writes "0";
	 * stored "0" or any other text writes "1".
	 */
	public void updateAttendance(String student_id,String batch_id,Context context) {
		try {
			SQLiteDatabase database = this.getWritableDatabase();
			if (database.isOpen()) {

				// getChekAttendence reads through readDb and returns "0" when no row matches, so
				// for a missing student "1" is chosen but the update below matches nothing.
				ContentValues cv = new ContentValues();
				// Toggles the stored attendance flag
				if(getChekAttendence(student_id, batch_id, context).equalsIgnoreCase("1"))
				{
					cv.put(ATTENDENCE, "0");
				}
				else
				{
					cv.put(ATTENDENCE, "1");
				}

				database.update(STUDENT_LOGIN, cv, BATCH_ID+" = ? AND "+STUDENT_ID+" = ?", 
						new String[]{batch_id,student_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the pause count text from the last matching sync row; "0" when none exists or on
	 * error.
	 */
	public String GetTestCountStatus(String test_id,String student_id, Context context) {

		String status = "0";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+TEST_PAUSE_COUNT+" from "+TEST_SYNC_LOG+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_id)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					status = c.getString(c.getColumnIndex(TEST_PAUSE_COUNT));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}
	
	/**
	 * Returns STATUSTHROUGHT from the last matching sync row; "0" when none exists or on error,
	 * the same value as the column default.
	 */
	public String GetTestthroughtstatus(String test_id,String student_id ,Context context) {

		String status = "0";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+STATUSTHROUGHT+" from "+TEST_SYNC_LOG+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_id)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					status = c.getString(c.getColumnIndex(STATUSTHROUGHT));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}


	/**
	 * Falls back to "" rather than "0", so a missing sync row reads differently from a row still
	 * at its '0' default.
	 */
	public String GetTestSyncStatus(String test_id,String student_id ,Context context) {

		String status = "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+SYNC_STATUS+" from "+TEST_SYNC_LOG+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_id)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					status = c.getString(c.getColumnIndex(SYNC_STATUS));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return status;
	}
	
	/**
	 * Adds a sync row with only test and student set; the three status columns take '0'. No
	 * existing-row check is made, so with duplicates the Get methods return the last row and the
	 * update methods change all of them.
	 */
	public void insertTestSyncLog(String test_id,String student_id, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues mcontentValue = new ContentValues();

				mcontentValue.put(TEST_ID, test_id);
				mcontentValue.put(STUDENT_ID, student_id);

				db.insert(TEST_SYNC_LOG, null, mcontentValue);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends one batch image row with SYNC_STATUS '0'; getBatchImageStatus and its variants look
	 * these rows up, and updateImagesData marks them synced.
	 */
	public void insertbatchimges(String image_name,String batch_id,String image_type,String stud_id,String pactical_id, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();
				
				contentValues.put(IMAGE_NAME, image_name);
				contentValues.put(BATCH_ID, batch_id);
				contentValues.put(BATCH_IMAGE_TYPE, image_type);
				contentValues.put(STUDENT_ID, stud_id);
				contentValues.put(PRACTICE_ID, pactical_id);

				db.insert(ACESSOR_BATCH_IMAGES, null, contentValues);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Appends one feedback row for either a student or an assessor, depending on feedback_type; no
	 * duplicate check is made, so checkListInsertOrNot exists to test for a prior row first.
	 */
	public void insertfeedbackstudent(String batchid, String test_id,String studentid,String feedback1,String feedback2,String feedback3,
									  String feedback4,String feedback5
			,String usercomments,String feedback_type,String accessor_id,Context context) {

		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();

				contentValues.put(BATCH_ID, batchid);
				contentValues.put(TEST_ID, test_id);
				contentValues.put(STUDENT_ID, studentid);
				contentValues.put(STUDENT_FEEDBACK1, feedback1);
				contentValues.put(STUDENT_FEEDBACK2, feedback2);
				contentValues.put(STUDENT_FEEDBACK3, feedback3);
				contentValues.put(STUDENT_FEEDBACK4, feedback4);
				contentValues.put(STUDENT_FEEDBACK5, feedback5);
				contentValues.put(STUDENT_COMMNETS, usercomments);
				contentValues.put(FEEDBACK_TYPE, feedback_type);
				contentValues.put(ACCESSOR_ID, accessor_id);

				db.insert(FEEDBACK_TABLE, null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when at least one feedback row matches batch, type and accessor, whatever its
	 * SYNC_STATUS; false when none matches or on error.
	 */
	public boolean checkListInsertOrNot(String bat_id,String accessor_id,String feed_type,Context context) {

		boolean check = false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
					Cursor resp = db.rawQuery("select * from "+FEEDBACK_TABLE+" where "+BATCH_ID+" = ? AND "+FEEDBACK_TYPE+" = ? AND "+ACCESSOR_ID+" = ?",
							new String[]{String.valueOf(bat_id), String.valueOf(feed_type), String.valueOf(accessor_id)});

						if (resp.getCount() > 0) {
							check = true;
						}
					resp.close();
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return check;
	}

	/**
	 * Reads only rows still at SYNC_STATUS '0'. Once deletechekpoint flags them '1', this returns
	 * an empty pojo. With several unsynced rows, the fields come from the last one.
	 */
	public StudentFeedbackPojo getcheckpointdetails(String bat_id, String feed_type,Context context) {

		StudentFeedbackPojo pojo = new StudentFeedbackPojo();
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+STUDENT_FEEDBACK1+","+STUDENT_FEEDBACK2+" from "+FEEDBACK_TABLE+" where "+BATCH_ID+" = ? AND "+FEEDBACK_TYPE+" = ? AND "+SYNC_STATUS+" = '0'";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(bat_id), String.valueOf(feed_type)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					pojo.setSTUDENT_FEEDBACK1(c.getString(c.getColumnIndex(STUDENT_FEEDBACK1)));
					pojo.setSTUDENT_FEEDBACK2(c.getString(c.getColumnIndex(STUDENT_FEEDBACK2)));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pojo;
	}

	/**
	 * Reads the first feedback field and comments for the batch and type regardless of sync
	 * status; with several rows the last one fills the pojo.
	 */
	public StudentFeedbackPojo getaccessorfeedback(String batchid, String feed_type,Context context) {

		StudentFeedbackPojo pojo = new StudentFeedbackPojo();
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+STUDENT_FEEDBACK1+","+STUDENT_COMMNETS+" from "+FEEDBACK_TABLE+" where "+BATCH_ID+" = ? AND "+FEEDBACK_TYPE+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(batchid), String.valueOf(feed_type)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					pojo.setSTUDENT_FEEDBACK1(c.getString(c.getColumnIndex(STUDENT_FEEDBACK1)));
					pojo.setSTUDENT_COMMNETS(c.getString(c.getColumnIndex(STUDENT_COMMNETS)));

					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pojo;
	}

	
	/**
	 * Every question row of a test carries the same end time, so the last row returned stands for
	 * the whole test; "" when none exists.
	 */
	public String get_Test_End_Time(String test_id, String emailid,Context context) {
		String res = "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+STU_TEST_END_TIME+" from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(emailid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					res = c.getString(c.getColumnIndex(STU_TEST_END_TIME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
	
	/**
	 * The start time is the SRVDATETIME value that insertTestData stored on each question row;
	 * question tables give this column no default.
	 */
	public String get_Test_Start_Time(String test_id,String emaiid, Context context) {
		String res = "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+SRVDATETIME+" from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(emaiid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					res = c.getString(c.getColumnIndex(SRVDATETIME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}
	
	/**
	 * Appends one image log row with SYNC_STATUS '0', leaving it in the pending list that
	 * getimagefortestpager returns.
	 */
	public void insertImageLog(String test_id,String stud_id,String img_name,String img_type,
			String img_date_time, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();
				
				contentValues.put(TEST_ID, test_id);
				contentValues.put(STUDENT_ID, stud_id);
				contentValues.put(IMAGE_NAME, img_name);
				contentValues.put(IMAGE_TYPE, img_type);
				contentValues.put(IMAGE_DATE_TIME, img_date_time);
				
				db.insert(IMAGE_LOG, null, contentValues);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Marks the image rows matching test, name, type and student as synced; rows with another name
	 * keep '0'.
	 */
	public void updateImageLog(String test_id,String stu_id,String item, String type, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(SYNC_STATUS, "1");
				db.update(IMAGE_LOG, cv, TEST_ID+" = ? AND "+IMAGE_NAME+" = ? AND "+IMAGE_TYPE+" = ? AND "+STUDENT_ID+" = ?", 
						new String[]{test_id,item,type,stu_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes status, comments, location and end time onto every question row of this test and
	 * email. Only the exact text "Completed" lets getAllTestData_For_Sync pick the test up, since
	 * its SQL comparison is case-sensitive.
	 */
	public void updateTestStatus(String test_id,String status, String user_id, String comments, String location,
			String studentendtime, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(TEST_STATUS, status);
				cv.put(STUDENT_COMMNETS, comments);
				cv.put(LOCATION, location);
				cv.put(STU_TEST_END_TIME, studentendtime);
				db.update(TABLE_NAME_QUESTION, cv, TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?", 
						new String[]{test_id,user_id});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lists only images still at SYNC_STATUS '0' for this test and student, in cursor order; an
	 * empty list means nothing is pending or the query failed.
	 */
	public ArrayList<ImageLogPojo> getimagefortestpager(String test_id, String studentid,Context context) {
		ArrayList<ImageLogPojo> list = new ArrayList<ImageLogPojo>();
		
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+IMAGE_TYPE+","+IMAGE_NAME+", "+IMAGE_DATE_TIME+" from "+IMAGE_LOG+" where "+SYNC_STATUS+" = '0' AND "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(studentid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					ImageLogPojo pojo = new ImageLogPojo();

					pojo.setImageName(c.getString(c.getColumnIndex(IMAGE_NAME)));
					pojo.setImagetype(c.getString(c.getColumnIndex(IMAGE_TYPE)));
					pojo.setImageDateTime(c.getString(c.getColumnIndex(IMAGE_DATE_TIME)));

					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * Inserts one question row. Nothing checks for an existing row with the same QN_ID, TEST_TYPE,
	 * email and TOPIC_ID, so repeating the insert creates duplicates, and updateTestData then
	 * changes all of them.
	 */
	public void insertTestData(String test_id, String qnId, String ques_text, String op1, String op2, String op3, String op4, 
			String op5, String op6, String op7, String op8, String crt_ans, String essay_id, String sub_name,
			String ques_type, String right_marks, String wrong_marks, String essay_details, 
			String stud_res,String op12, String op22, String op32, String op42, String op52, String op62, String op72, String op82, 
			String ques_time, String review_mark, String student_emailid,  
			String entry_time, String leaving_time, String leave_time,String leave_serialno, String srvdatetime, String location, 
			String stu_test_end_time, Context context, String testType,String status,String topicid,String batchid) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();
				
				contentValues.put(TEST_ID, test_id);
				contentValues.put(QN_ID, qnId);
				contentValues.put(QUESTION_TEXT, ques_text);
				contentValues.put(OPT1, op1);
				contentValues.put(OPT2, op2);
				contentValues.put(OPT3, op3);
				contentValues.put(OPT4, op4);
				contentValues.put(OPT5, op5);
				contentValues.put(OPT6, op6);
				contentValues.put(OPT7, op7);
				contentValues.put(OPT8, op8);
				contentValues.put(CORRECT_ANSWER, crt_ans);
				contentValues.put(ESSAY_ID, essay_id);
				contentValues.put(SUBJECT_NAME, sub_name);
				contentValues.put(QUESTION_TYPE, ques_type);
				contentValues.put(RIGHT_MARKS, right_marks);
				contentValues.put(WRONG_MARKS, wrong_marks);
				contentValues.put(EASSY_DETAILS, essay_details);
				contentValues.put(STUDENT_ANSWER_RESPONSE, stud_res);
				contentValues.put(STUDENT_ANSWER_MARKS, stud_res);
				contentValues.put(OPTB1, op12);
				contentValues.put(OPTB2, op22);
				contentValues.put(OPTB3, op32);
				contentValues.put(OPTB4, op42);
				contentValues.put(OPTB5, op52);
				contentValues.put(OPTB6, op62);
				contentValues.put(OPTB7, op72);
				contentValues.put(OPTB8, op82);
				contentValues.put(QN_TIME_TAKEN, ques_time);
				contentValues.put(QN_REVIEW_MARK, review_mark);
				contentValues.put(STUDENT_EMAILID, student_emailid);
				contentValues.put(ENTRY_TIME, entry_time);
				contentValues.put(LEAVING_TIME, leaving_time);
				contentValues.put(TEST_LEAVE_TIME, leave_time);
				contentValues.put(TEST_LEAVE_SERIALNO, leave_serialno);
				contentValues.put(SRVDATETIME, srvdatetime);
				contentValues.put(LOCATION, location);
				contentValues.put(STU_TEST_END_TIME, stu_test_end_time);
				contentValues.put(TEST_TYPE, testType);
				contentValues.put(TEST_STATUS, status);
				contentValues.put(TOPIC_ID,topicid);
				contentValues.put(BATCH_ID,batchid);

				// TEST_STATUS is always supplied here, so its 'x' default never applies to these
				// rows; a null status is stored as NULL instead.
				db.insert(TABLE_NAME_QUESTION, null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same column mapping as insertTestData, but writes into the Hindi table; deleteAllTestData
	 * clears both tables together.
	 */
	public void insertTestData_Hindi(String test_id, String qnId, String ques_text, String op1, String op2, String op3, String op4, 
			String op5, String op6, String op7, String op8, String crt_ans, String essay_id, String sub_name,
			String ques_type, String right_marks, String wrong_marks, String essay_details, 
			String stud_res,String op12, String op22, String op32, String op42, String op52, String op62, String op72, String op82,
			String ques_time, String review_mark, String student_emailid,  
			String entry_time, String leaving_time, String leave_time,String leave_serialno, String srvdatetime, String location, 
			String stu_test_end_time, Context context, String testType,String status,String topicid,String batchid) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues contentValues = new ContentValues();
				
				contentValues.put(TEST_ID, test_id);
				contentValues.put(QN_ID, qnId);
				contentValues.put(QUESTION_TEXT, ques_text);
				contentValues.put(OPT1, op1);
				contentValues.put(OPT2, op2);
				contentValues.put(OPT3, op3);
				contentValues.put(OPT4, op4);
				contentValues.put(OPT5, op5);
				contentValues.put(OPT6, op6);
				contentValues.put(OPT7, op7);
				contentValues.put(OPT8, op8);
				contentValues.put(CORRECT_ANSWER, crt_ans);
				contentValues.put(ESSAY_ID, essay_id);
				contentValues.put(SUBJECT_NAME, sub_name);
				contentValues.put(QUESTION_TYPE, ques_type);
				contentValues.put(RIGHT_MARKS, right_marks);
				contentValues.put(WRONG_MARKS, wrong_marks);
				contentValues.put(EASSY_DETAILS, essay_details);
				contentValues.put(STUDENT_ANSWER_RESPONSE, stud_res);
				contentValues.put(STUDENT_ANSWER_MARKS, stud_res);
				contentValues.put(OPTB1, op12);
				contentValues.put(OPTB2, op22);
				contentValues.put(OPTB3, op32);
				contentValues.put(OPTB4, op42);
				contentValues.put(OPTB5, op52);
				contentValues.put(OPTB6, op62);
				contentValues.put(OPTB7, op72);
				contentValues.put(OPTB8, op82);
				contentValues.put(QN_TIME_TAKEN, ques_time);
				contentValues.put(QN_REVIEW_MARK, review_mark);
				contentValues.put(STUDENT_EMAILID, student_emailid);
				contentValues.put(ENTRY_TIME, entry_time);
				contentValues.put(LEAVING_TIME, leaving_time);
				contentValues.put(TEST_LEAVE_TIME, leave_time);
				contentValues.put(TEST_LEAVE_SERIALNO, leave_serialno);
				contentValues.put(SRVDATETIME, srvdatetime);
				contentValues.put(LOCATION, location);
				contentValues.put(STU_TEST_END_TIME, stu_test_end_time);
				contentValues.put(TEST_TYPE, testType);
				contentValues.put(TEST_STATUS, status);
				contentValues.put(TOPIC_ID,topicid);
				contentValues.put(BATCH_ID,batchid);

				db.insert(TABLE_NAME_QUESTION_HINDI, null, contentValues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Updates leave time and serial number on every question row of this test and email, keeping
	 * the repeated test-level values consistent across rows.
	 */
	public void  updateTestLeaveTimeAndSerialNo(String test_id,String test_leavetime, String test_leaveseriano,String stud_emailid, Context context) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues contentValues = new ContentValues();
				contentValues.put(TEST_LEAVE_TIME, test_leavetime);
				contentValues.put(TEST_LEAVE_SERIALNO, test_leaveseriano);
				
				db.update(TABLE_NAME_QUESTION, contentValues, TEST_ID+" = ? AND "+STUDENT_EMAILID+"=? ", 
						new String[]{test_id,stud_emailid});
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the student's answer for one question, matched by question id, test type, email and
	 * topic. Example: studentres "null" or "NULL" is stored as "", any other text as given.
	 */
	public void updateTestData(String questionId, String studentres,Context context, String testType,String student_emailId, String topicID) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();
				if(studentres.equalsIgnoreCase("NULL"))
				{
					cv.put(STUDENT_ANSWER_RESPONSE, "");
				}
				else
				{
					cv.put(STUDENT_ANSWER_RESPONSE, studentres);
				}
					db.update(TABLE_NAME_QUESTION, cv, QN_ID+" = ? AND "+TEST_TYPE+" = ? AND "+STUDENT_EMAILID+" = ? " +
							"AND "+TOPIC_ID+" = ?",
							new String[]{questionId,testType,student_emailId,topicID});

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike updateTestData, writes studentres as given, so the text "NULL" is stored literally in
	 * the Hindi table.
	 */
	public void updateTestData_Hindi(String questionId, String studentres,Context context, String testType,String student_emailId, String topicID) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();
				cv.put(STUDENT_ANSWER_RESPONSE, studentres);
				
					db.update(TABLE_NAME_QUESTION_HINDI, cv, QN_ID+" = ? AND "+TEST_TYPE+" = ? AND "+STUDENT_EMAILID+" = ? AND "+TOPIC_ID+" = ?",
							new String[]{questionId,testType,student_emailId,topicID});

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void updateTestData_accessor(String questionId, String studentres, String item1,
			String admin_marks,Context context, String testType,String student_emailId, String topicID) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();
				
				// item1 is appended to the column names; "1" selects the unsuffixed columns
				if (item1.equalsIgnoreCase("1")) {
					item1 = "";
				}
				
					// Only the unsuffixed response and marks columns exist in the tables onCreate
					// builds, so any item1 other than "1" names a missing column and the update
					// fails inside the try.
					cv.put(STUDENT_ANSWER_RESPONSE+item1, studentres);
					cv.put(STUDENT_ANSWER_MARKS+item1, admin_marks);
				
				db.update(TABLE_NAME_QUESTION, cv, QN_ID+" = ? AND "+TEST_TYPE+" = ? AND "+STUDENT_EMAILID+" = ? AND "+TOPIC_ID+" = ?",
							new String[]{questionId,testType,student_emailId,topicID});

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hindi-table counterpart of updateTestData_accessor, with the same suffix rule for item1 and
	 * the same four-field match.
	 */
	public void updateTestData_Hindi_accessor(String questionId, String studentres, String item1,
			String admin_marks,Context context, String testType,String student_emailId, String topicID) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				ContentValues cv = new ContentValues();
				
				if (item1.equalsIgnoreCase("1")) {
					item1 = "";
				}
				
					cv.put(STUDENT_ANSWER_RESPONSE+item1, studentres);
					cv.put(STUDENT_ANSWER_MARKS+item1, admin_marks);
				
					db.update(TABLE_NAME_QUESTION_HINDI, cv, QN_ID+" = ? AND "+TEST_TYPE+" = ? AND "+STUDENT_EMAILID+" = ? AND "+TOPIC_ID+" = ?",
							new String[]{questionId,testType,student_emailId,topicID});

			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Addresses one question row by its integer ID passed as a string; a non-matching ID updates
	 * nothing.
	 */
	public void updateQuestionTimeTakenData(String rowId, String qn_time_taken,Context context) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(QN_TIME_TAKEN, qn_time_taken);
				db.update(TABLE_NAME_QUESTION, cv, ID+" = ? ", new String[]{rowId});
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same one-row-by-ID pattern; getEntryTime reads the value back.
	 */
	public void updateQuestionEntryTimeData(String rowId, String entryTime,Context context) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(ENTRY_TIME, entryTime);
				db.update(TABLE_NAME_QUESTION, cv, ID+" = ? ", new String[]{rowId});
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same one-row-by-ID pattern; getLeavingTime reads the value back.
	 */
	public void updateQuestionLeavingTimeData(String rowId, String leavingTime,Context context) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(LEAVING_TIME, leavingTime);
				db.update(TABLE_NAME_QUESTION, cv, ID+" = ? ", new String[]{rowId});
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the review mark text on one question row by ID.
	 */
	public void updateQuestionMarkReview(String rowId, String markReview,Context context) {
		
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(QN_REVIEW_MARK, markReview);
				db.update(TABLE_NAME_QUESTION, cv, ID+" = ? ", new String[]{rowId});
				
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True means no batch image row exists for this batch and type, synced or not; false when one
	 * does or on error.
	 */
	public boolean getBatchImageStatus(String batchid,String item,Context context) {
		
		boolean check= false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor val = db.rawQuery("select "+ID+" from "+ACESSOR_BATCH_IMAGES+" where "+BATCH_ID+" = ? AND "+BATCH_IMAGE_TYPE+" = ?",
						new String[]{String.valueOf(batchid), String.valueOf(item)});
				if(val.getCount()<=0)
				{
					check = true;
				}
				val.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return check;
	}
	
	/**
	 * Only rows still at SYNC_STATUS '0' count here, so true means nothing is pending upload for
	 * this batch and type, even if synced rows exist.
	 */
	public boolean getBatchImageStatusForSync(String batchid,String item,Context context) {
		
		boolean check= false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor val = db.rawQuery("select "+ID+" from "+ACESSOR_BATCH_IMAGES+" where "+BATCH_ID+" = ? AND "+BATCH_IMAGE_TYPE+" = ? AND "
						+SYNC_STATUS+" = '0'", new String[]{String.valueOf(batchid), String.valueOf(item)});
				if(val.getCount()<=0)
				{
					check = true;
				}
				val.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return check;
	}
	
	/**
	 * Same existence check keyed by practice id, student id and type instead of batch; true means
	 * no row at all.
	 */
	public boolean getBatchImageStatusAdapter(String pactice_id,String student_id,String item,Context context) {
		
		boolean check= false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor val = db.rawQuery("select "+ID+" from "+ACESSOR_BATCH_IMAGES+" where "+PRACTICE_ID+
						" = ? AND "+STUDENT_ID+" = ?" +
						" AND "+BATCH_IMAGE_TYPE+" = ?",
						new String[]{String.valueOf(pactice_id), String.valueOf(student_id), String.valueOf(item)});
				if(val.getCount()<=0)
				{
					check = true;
				}
				val.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return check;
	}
	
	/**
	 * Adds the SYNC_STATUS '0' filter to the previous check; true means nothing is pending for
	 * this practice, student and type.
	 */
	public boolean getBatchImageStatusAdapterForSync(String pactice_id,String student_id,String item,Context context) {
		
		boolean check= false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor val = db.rawQuery("select "+ID+" from "+ACESSOR_BATCH_IMAGES+" where "+PRACTICE_ID+
						" = ? AND "+STUDENT_ID+" = ? AND "+BATCH_IMAGE_TYPE+" = ? AND "+SYNC_STATUS+" = '0'",
						new String[]{String.valueOf(pactice_id), String.valueOf(student_id), String.valueOf(item)});
				if(val.getCount()<=0)
				{
					check = true;
				}
				val.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return check;
	}

	/**
	 * Returns the test-level leave time from the last question row of the test and email; "" when
	 * none matches.
	 */
	public String getTestTime(String test_id,String student_emailid,Context context) {
		
		String time_taken= "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+TEST_LEAVE_TIME+" from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_emailid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					time_taken = c.getString(c.getColumnIndex(TEST_LEAVE_TIME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return time_taken;
	}
	
	/**
	 * Returns the status from the last matching question row; "x" when none matches, the same
	 * value as the column default.
	 */
	public String getTestStatus(String test_id,String student_emailid,Context context) {
		
		String status= "x";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+TEST_STATUS+" from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_emailid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					status = c.getString(c.getColumnIndex(TEST_STATUS));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	/**
	 * Returns the stored leave serial number; "1" when no question row matches or on error.
	 */
	public String getTestSerialNo(String test_id,String student_emailid,Context context) {
		
		String seri_no= "1";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+TEST_LEAVE_SERIALNO+" from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_emailid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					seri_no = c.getString(c.getColumnIndex(TEST_LEAVE_SERIALNO));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return seri_no;
	}
	
	/**
	 * Reads one question row's entry time by ID; "" when the ID matches nothing.
	 */
	public String getEntryTime(String rowId,Context context) {
		
		String entry_time= "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+ENTRY_TIME+" from "+TABLE_NAME_QUESTION+" where "+ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(rowId)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					entry_time = c.getString(c.getColumnIndex(ENTRY_TIME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return entry_time;
	}
	
	/**
	 * Reads one question row's leaving time by ID; "" when the ID matches nothing.
	 */
	public String getLeavingTime(String rowId,Context context) {
		
		String leaving_time= "";
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select "+LEAVING_TIME+" from "+TABLE_NAME_QUESTION+" where "+ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(rowId)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					leaving_time = c.getString(c.getColumnIndex(LEAVING_TIME));
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return leaving_time;
	}
	
	/**
	 * Returns how many English question rows were deleted. There is no try block, so a null id
	 * throws from intValue and database errors reach the caller.
	 */
	public Integer deleteSingleTestData(Integer id) {
		return this.getWritableDatabase().delete(TABLE_NAME_QUESTION, ID + " = ? ", new String[] { Integer.toString(id.intValue()) });
	}

	/**
	 * Deletes the Hindi rows first, then returns only the English table's deleted count; null
	 * means the connection was not open or an error occurred.
	 */
	public Integer deleteAllTestData(String test_id,String student_emailid,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				db.delete(TABLE_NAME_QUESTION_HINDI, TEST_ID+ "=? AND "+STUDENT_EMAILID+
						"=?", new String[] { test_id,student_emailid });
				return db.delete(TABLE_NAME_QUESTION, TEST_ID+ "=? AND "+STUDENT_EMAILID+
						"=?", new String[] { test_id,student_emailid });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Matches the argument against the row ID column of the activity log, so it removes at most
	 * one row; returns the deleted count or null on error.
	 */
	public Integer deletefeedlogdata(String test_id,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(STUDENT_FEEDBACK_LOG, ID+ "=?", new String[] { test_id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes every activity log row for the test and student and returns how many went; null on
	 * error.
	 */
	public Integer deletefeedlogdata_ForSync(String test_id,String student_id,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(STUDENT_FEEDBACK_LOG, TEST_ID+ "=? AND "+STUDENT_ID+"=?", new String[] { test_id,student_id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes feedback rows matching test, type and student; returns the count or null.
	 */
	public Integer deleteAllstudentfeeback(String test_id,String feedback_type,String student_id,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(FEEDBACK_TABLE, TEST_ID+ "=? AND "+FEEDBACK_TYPE+"=? AND "+STUDENT_ID+"=?", new String[] { test_id,feedback_type,student_id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Rather than deleting, sets SYNC_STATUS to "1" on matching feedback rows, which hides them
	 * from getcheckpointdetails. The return value is null on every path.
	 */
	public Integer deletechekpoint(String batch_id,String feedback_type,String accessor_id,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(SYNC_STATUS, "1");


				db.update(FEEDBACK_TABLE,cv,BATCH_ID+ " = ? AND "+FEEDBACK_TYPE+"=? AND "+ACCESSOR_ID+"=?", new String[] { batch_id,feedback_type,accessor_id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes feedback rows matching batch, type and accessor; returns the deleted count or null
	 * on error.
	 */
	public Integer deleteAllaccessorfeeback(String batch_id,String feedback_type,String accessor_id,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(FEEDBACK_TABLE, BATCH_ID+ "=? AND FEEDBACK_TYPE=? AND ACCESSOR_ID=?", new String[] { batch_id,feedback_type,accessor_id });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clears only the Hindi question rows for the test and email; deleteAllTestData covers both
	 * tables.
	 */
	public Integer deleteAllTestData_Hindi(String test_id,String student_emailid,Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(TABLE_NAME_QUESTION_HINDI, TEST_ID+ "=? AND "+STUDENT_EMAILID+
							"=?", new String[] { test_id,student_emailid });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * The where clause "1" matches every row, so the table is emptied and the deleted count is
	 * returned; null on error.
	 */
	public Integer deleteAllAssessordata() {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(ASSESSORLOGINTABLE, "1", null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Marks batch images as synced. A type containing "batch" matches by batch id and type; any
	 * other type matches by practice id, student id and type. Example: "batch_photo" takes the
	 * batch branch.
	 */
	public void updateImagesData(String practicalId,String bID,String type, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				
				ContentValues cv = new ContentValues();
				cv.put(SYNC_STATUS, "1");

				if(!type.contains("batch")) {

					// In this branch the bID argument is compared with STUDENT_ID, not BATCH_ID.
					db.update(ACESSOR_BATCH_IMAGES, cv, PRACTICE_ID
									+ " = ? AND " + STUDENT_ID + " = ? AND " + BATCH_IMAGE_TYPE + " = ? ",
							new String[]{practicalId, bID, type});
				}
				else
				{
					db.update(ACESSOR_BATCH_IMAGES, cv, BATCH_ID
									+ " = ? AND " + BATCH_IMAGE_TYPE + " = ? ",
							new String[]{bID, type});
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Removes the per-batch GPS and image row that insertaccesorsubmit keeps; returns the count or
	 * null.
	 */
	public Integer deleteAccessorImage(String batchid,Context mcontext) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {
				return db.delete(SUBMIT_ACCESSOR_TABLE, BATCH_ID+ "=?", new String[] { batchid });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sets SYNC_STATUS to "1" on checkpoint images matching batch, image name and type.
	 */
	public void updatecheckpointsimagedata(String batchid,String type,String imagename, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(SYNC_STATUS, "1");


				db.update(ACESSOR_CHECKPOINTS_IMAGE, cv, BATCH_ID
								+ " = ? AND " + IMAGE_NAME + " = ? AND " + BATCH_IMAGE_TYPE + " = ? ",
						new String[]{batchid, imagename, type});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes every English question row for this email across all tests; no try block, and the
	 * Hindi table is left untouched.
	 */
	public Integer deleteAllTestsbyEmail(String emailid) {
		return this.getWritableDatabase().delete(TABLE_NAME_QUESTION, STUDENT_EMAILID+"=?", new String[] { emailid });
	}
	
	/**
	 * Loads one question for the student by question id, test type and topic. Any language other
	 * than "english" or "hindi" falls back to the English table. With no match, the returned pojo
	 * is empty rather than null.
	 */
	public QuestionObject getSingleTestData(String ques_id, String language, Context context, String testType,String student_emailId, String topicID) {

		QuestionObject pojo = new QuestionObject();
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {


				String table = TABLE_NAME_QUESTION;

				if (language.equalsIgnoreCase("english")) {
					table = TABLE_NAME_QUESTION;
				} else if (language.equalsIgnoreCase("hindi")) {
					table = TABLE_NAME_QUESTION_HINDI;
				}
				String query = "select * from "+table+" where "+QN_ID+" = ? AND "+TEST_TYPE+" = ? AND "+STUDENT_EMAILID+" = ? AND "+TOPIC_ID+" = ?";

				Cursor c = db.rawQuery(query, new String[]{String.valueOf(ques_id), String.valueOf(testType), String.valueOf(student_emailId), String.valueOf(topicID)});

				c.moveToFirst();
				while (!c.isAfterLast()) {


					pojo.setID_PRIMARY(c.getString(c.getColumnIndex(ID)));
					pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
					pojo.setQN_ID(c.getString(c.getColumnIndex(QN_ID)));
					pojo.setQUESTION_TEXT(c.getString(c.getColumnIndex(QUESTION_TEXT)));
					pojo.setOPT1(c.getString(c.getColumnIndex(OPT1)));
					pojo.setOPT2(c.getString(c.getColumnIndex(OPT2)));
					pojo.setOPT3(c.getString(c.getColumnIndex(OPT3)));
					pojo.setOPT4(c.getString(c.getColumnIndex(OPT4)));
					pojo.setOPT5(c.getString(c.getColumnIndex(OPT5)));
					pojo.setOPT6(c.getString(c.getColumnIndex(OPT6)));
					pojo.setOPT7(c.getString(c.getColumnIndex(OPT7)));
					pojo.setOPT8(c.getString(c.getColumnIndex(OPT8)));
					pojo.setCORRECT_ANSWER(c.getString(c.getColumnIndex(CORRECT_ANSWER)));
					pojo.setESSAY_ID(c.getString(c.getColumnIndex(ESSAY_ID)));
					pojo.setSUBJECT_NAME(c.getString(c.getColumnIndex(SUBJECT_NAME)));
					pojo.setQUESTION_TYPE(c.getString(c.getColumnIndex(QUESTION_TYPE)));
					pojo.setRIGHT_MARKS(c.getString(c.getColumnIndex(RIGHT_MARKS)));
					pojo.setWRONG_MARKS(c.getString(c.getColumnIndex(WRONG_MARKS)));
					pojo.setEASSY_DETAILS(c.getString(c.getColumnIndex(EASSY_DETAILS)));
					pojo.setSTUDENT_ANSWER_RESPONSE(c.getString(c.getColumnIndex(STUDENT_ANSWER_RESPONSE)));
					pojo.setOPTB1(c.getString(c.getColumnIndex(OPTB1)));
					pojo.setOPTB2(c.getString(c.getColumnIndex(OPTB2)));
					pojo.setOPTB3(c.getString(c.getColumnIndex(OPTB3)));
					pojo.setOPTB4(c.getString(c.getColumnIndex(OPTB4)));
					pojo.setOPTB5(c.getString(c.getColumnIndex(OPTB5)));
					pojo.setOPTB6(c.getString(c.getColumnIndex(OPTB6)));
					pojo.setOPTB7(c.getString(c.getColumnIndex(OPTB7)));
					pojo.setOPTB8(c.getString(c.getColumnIndex(OPTB8)));
					pojo.setQN_TIME_TAKEN(c.getString(c.getColumnIndex(QN_TIME_TAKEN)));
					pojo.setQN_REVIEW_MARK(c.getString(c.getColumnIndex(QN_REVIEW_MARK)));
					pojo.setSTUDENT_EMAILID(c.getString(c.getColumnIndex(STUDENT_EMAILID)));
					pojo.setENTRY_TIME(c.getString(c.getColumnIndex(ENTRY_TIME)));
					pojo.setLEAVING_TIME(c.getString(c.getColumnIndex(LEAVING_TIME)));

					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pojo;
	}

	/**
	 * True when the chosen response column holds non-empty text. A NULL value throws inside the
	 * loop, and the catch then leaves false.
	 */
	public boolean get_questionresponse(String rowId,String item1,Context context) {

		boolean check= false;
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				// Same suffix rule as the accessor updates: "1" selects the unsuffixed column.
				if (item1.equalsIgnoreCase("1")) {
					item1 = "";
				}

				Cursor c = db.rawQuery("select "+(STUDENT_ANSWER_RESPONSE+item1)+" from "+TABLE_NAME_QUESTION+" where "+ID+" = ?",
						new String[]{String.valueOf(rowId)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					if(!c.getString(c.getColumnIndex(STUDENT_ANSWER_RESPONSE+item1)).isEmpty())
					{
						check = true;
					}
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return check;
	}

	/**
	 * Returns every English question row for the test and email as QuestionObjects, including the
	 * repeated test-level fields; an empty list means none or an error.
	 */
	public ArrayList<QuestionObject> getAllTestData(String test_id,String student_emailId, Context context) {
		
		ArrayList<QuestionObject> list = new ArrayList<QuestionObject>();
		
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select * from "+TABLE_NAME_QUESTION+" where "+TEST_ID+" = ? AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_emailId)});

				c.moveToFirst();
				while (!c.isAfterLast()) {
					
					QuestionObject pojo = new QuestionObject();
					
					
					pojo.setID_PRIMARY(c.getString(c.getColumnIndex(ID)));
                    pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
                    pojo.setQN_ID(c.getString(c.getColumnIndex(QN_ID)));
                    pojo.setQUESTION_TEXT(c.getString(c.getColumnIndex(QUESTION_TEXT)));
                    pojo.setOPT1(c.getString(c.getColumnIndex(OPT1)));
                    pojo.setOPT2(c.getString(c.getColumnIndex(OPT2)));
                    pojo.setOPT3(c.getString(c.getColumnIndex(OPT3)));
                    pojo.setOPT4(c.getString(c.getColumnIndex(OPT4)));
                    pojo.setOPT5(c.getString(c.getColumnIndex(OPT5)));
                    pojo.setOPT6(c.getString(c.getColumnIndex(OPT6)));
                    pojo.setOPT7(c.getString(c.getColumnIndex(OPT7)));
                    pojo.setOPT8(c.getString(c.getColumnIndex(OPT8)));
                    pojo.setCORRECT_ANSWER(c.getString(c.getColumnIndex(CORRECT_ANSWER)));
                    pojo.setESSAY_ID(c.getString(c.getColumnIndex(ESSAY_ID)));
                    pojo.setSUBJECT_NAME(c.getString(c.getColumnIndex(SUBJECT_NAME)));
                    pojo.setQUESTION_TYPE(c.getString(c.getColumnIndex(QUESTION_TYPE)));
                    pojo.setRIGHT_MARKS(c.getString(c.getColumnIndex(RIGHT_MARKS)));
                    pojo.setWRONG_MARKS(c.getString(c.getColumnIndex(WRONG_MARKS)));
                    pojo.setEASSY_DETAILS(c.getString(c.getColumnIndex(EASSY_DETAILS)));
                    pojo.setSTUDENT_ANSWER_RESPONSE(c.getString(c.getColumnIndex(STUDENT_ANSWER_RESPONSE)));
                    pojo.setSTUDENT_ANSWER_MARKS(c.getString(c.getColumnIndex(STUDENT_ANSWER_MARKS)));
                    pojo.setOPTB1(c.getString(c.getColumnIndex(OPTB1)));
                    pojo.setOPTB2(c.getString(c.getColumnIndex(OPTB2)));
                    pojo.setOPTB3(c.getString(c.getColumnIndex(OPTB3)));
                    pojo.setOPTB4(c.getString(c.getColumnIndex(OPTB4)));
                    pojo.setOPTB5(c.getString(c.getColumnIndex(OPTB5)));
                    pojo.setOPTB6(c.getString(c.getColumnIndex(OPTB6)));
                    pojo.setOPTB7(c.getString(c.getColumnIndex(OPTB7)));
                    pojo.setOPTB8(c.getString(c.getColumnIndex(OPTB8)));
                    pojo.setQN_TIME_TAKEN(c.getString(c.getColumnIndex(QN_TIME_TAKEN)));
                    pojo.setQN_REVIEW_MARK(c.getString(c.getColumnIndex(QN_REVIEW_MARK)));
                    pojo.setSTUDENT_EMAILID(c.getString(c.getColumnIndex(STUDENT_EMAILID)));
                    pojo.setENTRY_TIME(c.getString(c.getColumnIndex(ENTRY_TIME)));
                    pojo.setLEAVING_TIME(c.getString(c.getColumnIndex(LEAVING_TIME)));
                    pojo.setTEST_START_TIME(c.getString(c.getColumnIndex(SRVDATETIME)));
                    pojo.setTEST_END_TIME(c.getString(c.getColumnIndex(STU_TEST_END_TIME)));
                    pojo.setLocation(c.getString(c.getColumnIndex(LOCATION)));
                    pojo.setTEST_LEAVE_SERIALNO(c.getString(c.getColumnIndex(TEST_LEAVE_SERIALNO)));
                    pojo.setCommnets(c.getString(c.getColumnIndex(STUDENT_COMMNETS)));
					pojo.setTOPIC_ID(c.getString(c.getColumnIndex(TOPIC_ID)));
					
					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	/**
	 * Returns one entry per distinct test and email pair in the batch whose status is exactly
	 * "Completed"; only TEST_ID and STUDENT_EMAILID are set on each pojo.
	 */
	public ArrayList<QuestionObject> getAllTestData_For_Sync(Context context,String batchid) {

		ArrayList<QuestionObject> list = new ArrayList<QuestionObject>();

		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select distinct "+TEST_ID+","+STUDENT_EMAILID+" from "+TABLE_NAME_QUESTION+" where "+BATCH_ID
						+" = ? AND "+TEST_STATUS+" = 'Completed'";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(batchid)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					QuestionObject pojo = new QuestionObject();


					pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
					pojo.setSTUDENT_EMAILID(c.getString(c.getColumnIndex(STUDENT_EMAILID)));

					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Reads feedback for the test and student where FEEDBACK_TYPE equals the literal
	 * 'STUDENTFEEDBACK'; rows stored under any other type text are not found.
	 */
	public StudentFeedbackPojo getDataforstudntfeedback(String test_id,String student_id,Context context) {

		StudentFeedbackPojo pojo = new StudentFeedbackPojo();

		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select * from "+FEEDBACK_TABLE+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ? AND "+FEEDBACK_TYPE+" = 'STUDENTFEEDBACK'";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_id)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
					pojo.setSTUDENT_ID(c.getString(c.getColumnIndex(STUDENT_ID)));
					pojo.setSTUDENT_COMMNETS(c.getString(c.getColumnIndex(STUDENT_COMMNETS)));
					pojo.setSTUDENT_FEEDBACK1(c.getString(c.getColumnIndex(STUDENT_FEEDBACK1)));
					pojo.setSTUDENT_FEEDBACK2(c.getString(c.getColumnIndex(STUDENT_FEEDBACK2)));
					pojo.setSTUDENT_FEEDBACK3(c.getString(c.getColumnIndex(STUDENT_FEEDBACK3)));
					pojo.setSTUDENT_FEEDBACK4(c.getString(c.getColumnIndex(STUDENT_FEEDBACK4)));
					pojo.setSTUDENT_FEEDBACK5(c.getString(c.getColumnIndex(STUDENT_FEEDBACK5)));

					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pojo;
	}

	/**
	 * Returns all activity log rows for the test and student in cursor order, including each row
	 * ID, which deletefeedlogdata accepts to remove a single row.
	 */
	public ArrayList<StudentFeedlogPojo> getfeedlogdata(String test_id,String student_id,Context context) {

		ArrayList<StudentFeedlogPojo> list = new ArrayList<StudentFeedlogPojo>();

		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select * from "+STUDENT_FEEDBACK_LOG+" where "+TEST_ID+" = ? AND "+STUDENT_ID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_id)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					StudentFeedlogPojo pojo = new StudentFeedlogPojo();


					pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
					pojo.setSTUDENT_ID(c.getString(c.getColumnIndex(STUDENT_ID)));
					pojo.setQ_NO(c.getString(c.getColumnIndex(Q_NO)));
					pojo.setACTIVITY_DETAIL(c.getString(c.getColumnIndex(ACTIVITY_DETAIL)));
					pojo.setID(c.getString(c.getColumnIndex(ID)));
					pojo.setTIME_OF_ACTIVITY(c.getString(c.getColumnIndex(TIME_OF_ACTIVITY)));
					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Hindi-table counterpart of getAllTestData with the same per-row mapping.
	 */
	public ArrayList<QuestionObject> getAllTestData_Hindi(String test_id,String student_emailId, Context context) {
		
		ArrayList<QuestionObject> list = new ArrayList<QuestionObject>();
		
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				String query = "select * from "+TABLE_NAME_QUESTION_HINDI+" where "+TEST_ID+" = ? " +
						"AND "+STUDENT_EMAILID+" = ?";
				Cursor c = db.rawQuery(query, new String[]{String.valueOf(test_id), String.valueOf(student_emailId)});

				c.moveToFirst();
				while (!c.isAfterLast()) {

					QuestionObject pojo = new QuestionObject();

					pojo.setID_PRIMARY(c.getString(c.getColumnIndex(ID)));
                    pojo.setTEST_ID(c.getString(c.getColumnIndex(TEST_ID)));
                    pojo.setQN_ID(c.getString(c.getColumnIndex(QN_ID)));
                    pojo.setQUESTION_TEXT(c.getString(c.getColumnIndex(QUESTION_TEXT)));
                    pojo.setOPT1(c.getString(c.getColumnIndex(OPT1)));
                    pojo.setOPT2(c.getString(c.getColumnIndex(OPT2)));
                    pojo.setOPT3(c.getString(c.getColumnIndex(OPT3)));
                    pojo.setOPT4(c.getString(c.getColumnIndex(OPT4)));
                    pojo.setOPT5(c.getString(c.getColumnIndex(OPT5)));
                    pojo.setOPT6(c.getString(c.getColumnIndex(OPT6)));
                    pojo.setOPT7(c.getString(c.getColumnIndex(OPT7)));
                    pojo.setOPT8(c.getString(c.getColumnIndex(OPT8)));
                    pojo.setCORRECT_ANSWER(c.getString(c.getColumnIndex(CORRECT_ANSWER)));
                    pojo.setESSAY_ID(c.getString(c.getColumnIndex(ESSAY_ID)));
                    pojo.setSUBJECT_NAME(c.getString(c.getColumnIndex(SUBJECT_NAME)));
                    pojo.setQUESTION_TYPE(c.getString(c.getColumnIndex(QUESTION_TYPE)));
                    pojo.setRIGHT_MARKS(c.getString(c.getColumnIndex(RIGHT_MARKS)));
                    pojo.setWRONG_MARKS(c.getString(c.getColumnIndex(WRONG_MARKS)));
                    pojo.setEASSY_DETAILS(c.getString(c.getColumnIndex(EASSY_DETAILS)));
                    pojo.setSTUDENT_ANSWER_RESPONSE(c.getString(c.getColumnIndex(STUDENT_ANSWER_RESPONSE)));
                    pojo.setSTUDENT_ANSWER_MARKS(c.getString(c.getColumnIndex(STUDENT_ANSWER_MARKS)));
                    pojo.setOPTB1(c.getString(c.getColumnIndex(OPTB1)));
                    pojo.setOPTB2(c.getString(c.getColumnIndex(OPTB2)));
                    pojo.setOPTB3(c.getString(c.getColumnIndex(OPTB3)));
                    pojo.setOPTB4(c.getString(c.getColumnIndex(OPTB4)));
                    pojo.setOPTB5(c.getString(c.getColumnIndex(OPTB5)));
                    pojo.setOPTB6(c.getString(c.getColumnIndex(OPTB6)));
                    pojo.setOPTB7(c.getString(c.getColumnIndex(OPTB7)));
                    pojo.setOPTB8(c.getString(c.getColumnIndex(OPTB8)));
                    pojo.setQN_TIME_TAKEN(c.getString(c.getColumnIndex(QN_TIME_TAKEN)));
                    pojo.setQN_REVIEW_MARK(c.getString(c.getColumnIndex(QN_REVIEW_MARK)));
                    pojo.setSTUDENT_EMAILID(c.getString(c.getColumnIndex(STUDENT_EMAILID)));
                    pojo.setENTRY_TIME(c.getString(c.getColumnIndex(ENTRY_TIME)));
                    pojo.setLEAVING_TIME(c.getString(c.getColumnIndex(LEAVING_TIME)));
                    pojo.setTEST_START_TIME(c.getString(c.getColumnIndex(SRVDATETIME)));
                    pojo.setLocation(c.getString(c.getColumnIndex(LOCATION)));
                    pojo.setTEST_LEAVE_SERIALNO(c.getString(c.getColumnIndex(TEST_LEAVE_SERIALNO)));
                    pojo.setCommnets(c.getString(c.getColumnIndex(STUDENT_COMMNETS)));
					pojo.setTOPIC_ID(c.getString(c.getColumnIndex(TOPIC_ID)));
					
					list.add(pojo);
					c.moveToNext();
				}
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}
	
	/**
	 * The caller supplies a complete SQL statement with no bound arguments; the result is how many
	 * rows it yields, or 0 when the query fails.
	 */
	public int getRowsCount(String query,Context context) {
		
		int count = 0;
		
		try {
			db = this.getReadableDatabase();
			if (db.isOpen()) {
				Cursor c = db.rawQuery(query, null);
				count = c.getCount();
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
		
	}


	/**
	 * Updates only; it matches login rows by TEST_ID and STUDENT_ID, so if no row carries that
	 * pair nothing is stored. The connection is closed afterwards.
	 */
	public void insertstudentimgesforlogintime(String loginidimage,String loginprofileimage,String test_id,String student_id, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(LOGINID_IMAGE, loginidimage);
				cv.put(LOGINPROFILE_IMAGE, loginprofileimage);
				db.update(STUDENT_LOGIN, cv, TEST_ID+" = ? AND "+STUDENT_ID+" = ?",
						new String[]{test_id,student_id});

			}
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Same update-only pattern as the login-time method, filling the two test-time image columns
	 * and closing the connection.
	 */
	public void insertstudentimgesforTestSubmit(String testid, String testprofile,String test_id,String student_id, Context context) {
		try {
			db = this.getWritableDatabase();
			if (db.isOpen()) {

				ContentValues cv = new ContentValues();
				cv.put(TESTID_IMAGE, testid);
				cv.put(TESTPROFILE_IMAGE, testprofile);
				db.update(STUDENT_LOGIN, cv, TEST_ID+" = ? AND "+STUDENT_ID+" = ?",
						new String[]{test_id,student_id});

			}
			closeDb();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
