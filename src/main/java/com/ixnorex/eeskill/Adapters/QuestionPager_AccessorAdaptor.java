/*
 * Builds the pages of a swipeable test, one page per question, and saves the answer a user taps.
 * instantiateItem picks a layout by question type: type "7" pages show up to eight options, and
 * type "8" pages show a fixed True and False pair. Each option layout gets a string tag made of
 * the 1-based question number, the separator "9108" and an option number. The adapter itself is
 * the click listener for all of these layouts. onClick reads the tag back to find the question,
 * toggles the highlight and writes the answer through DBHelper. That stored answer is read again
 * when a page is built, so an earlier choice shows as selected. Taps on the HTML option views are
 * forwarded to the option layout, so every path ends in the same onClick.
 */
package com.ixnorex.eeskill.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnorex.eeskill.Helper.DBHelper;
import com.ixnorex.eeskill.Helper.Utils;
import com.ixnorex.eeskill.Pojos.OptionObject;
import com.ixnorex.eeskill.Pojos.PracticalTheoryTestPojo;
import com.ixnorex.eeskill.Pojos.QuestionObject;
import com.ixnorex.eeskill.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.sufficientlysecure.htmltextview.HtmlResImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * One adapter serves every page and is registered as the click listener on each option layout, so
 * everything a click needs travels in the tapped view's tag rather than in fields.
 */
@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
public class QuestionPager_AccessorAdaptor extends PagerAdapter implements View.OnClickListener {
    // Used to inflate pages, load fonts and drawables and open DBHelper. WebAppInterface also
    // casts it to AppCompatActivity to reach the UI thread, so it must be an activity of that
    // type.
    private Context context;
    // Backs getCount and is indexed by pager position. A tag's first part minus one indexes back
    // into this list, so its order must not change while pages are on screen.
    private ArrayList<QuestionObject> questionObjectArrayList;
    private PracticalTheoryTestPojo testInstructionPojo;
    // One DBHelper opened in the constructor and shared by page building and by every click
    // handler.
    private DBHelper mydb;
    // Passed only to getSingleTestData when reading a stored answer. Writes go through both
    // updateTestData and updateTestData_Hindi whatever this holds.
    private String language;

    public QuestionPager_AccessorAdaptor(Context context, ArrayList<QuestionObject> questionObjectArrayList,
                                         PracticalTheoryTestPojo testInstructionPojo, String language) {
        this.context = context;
        this.questionObjectArrayList = questionObjectArrayList;
        this.testInstructionPojo = testInstructionPojo;
        this.language = language;

        mydb = new DBHelper(context);
    }

    @Override
    public int getCount() {

        // One page per question; an empty list gives a pager with no pages.
        return questionObjectArrayList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Stays null for any question type other than "7" or "8". In that case nothing is added to
        // the container and null is returned as the page key.
        View itemView = null;

        if (questionObjectArrayList.get(position).getQUESTION_TYPE().equalsIgnoreCase("7")) {
            //  Multiple Choice
            itemView = multipleChoice_7_View(container, position);
        } else if (questionObjectArrayList.get(position).getQUESTION_TYPE().equalsIgnoreCase("8")) {
            //  True False
            itemView = TrueFalse_8_View(container, position);
        }
        return itemView;
    }

    // Builds one multiple-choice page: the optional essay, the question, up to eight options, and
    // the highlight of any answer already stored. The view is added to the container before it is
    // returned, as PagerAdapter's instantiateItem contract requires.
    private View multipleChoice_7_View(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so it is added to the container only once, explicitly,
        // at the end of the method.
        View viewLayout = inflater.inflate(R.layout.viewpager_items_qtyesno, container, false);

        String questionmarksflag = null;
        View q_mark_line = viewLayout.findViewById(R.id.questionmarksline);
        LinearLayout q_marks_ll = (LinearLayout) viewLayout.findViewById(R.id.questionmarksll);


        String RandomisationStatus = null;
        try {
            questionmarksflag = "0";
            RandomisationStatus = "1";

        } catch (Exception e) {
            e.printStackTrace();
            RandomisationStatus = null;
        }

        if (questionmarksflag.trim().equalsIgnoreCase("0")) {
            q_mark_line.setVisibility(View.GONE);
            q_marks_ll.setVisibility(View.GONE);
        } else {
            q_mark_line.setVisibility(View.VISIBLE);
            q_marks_ll.setVisibility(View.VISIBLE);
        }

        TextView qn_no = (TextView) viewLayout.findViewById(R.id.qnnotxt);
        // Counter such as "3/10" for position 2 in a list of ten questions.
        qn_no.setText((position + 1) + "/" + questionObjectArrayList.size());

        TextView txt_ques_no = (TextView) viewLayout.findViewById(R.id.txt_ques_no);
        TextView txt_ques_marks = (TextView) viewLayout.findViewById(R.id.txt_ques_marks);

        Utils.setSFProTextRegularFont(context, txt_ques_no);
        Utils.setSFProTextRegularFont(context, txt_ques_marks);

        TextView right_marks = (TextView) viewLayout.findViewById(R.id.right_marks);
        // Right and wrong marks are shown exactly as the question holds them, in bold.
        right_marks.setText(questionObjectArrayList.get(position).getRIGHT_MARKS());
        Utils.setSFProTextBoldFont(context, right_marks);

        TextView wrong_marks = (TextView) viewLayout.findViewById(R.id.wrong_marks);
        wrong_marks.setText(questionObjectArrayList.get(position).getWRONG_MARKS());
        Utils.setSFProTextBoldFont(context, wrong_marks);

        LinearLayout crdview_essay = viewLayout.findViewById(R.id.crdview_essay);
        // JavaScript is enabled on every WebView because the page built by setHtmlinWebView needs
        // scripts for MathJax and for the tap relay.
        final WebView essaywebview = viewLayout.findViewById(R.id.essaywebview);
        essaywebview.getSettings().setJavaScriptEnabled(true);
        final WebView questionwebView = viewLayout.findViewById(R.id.questionwebview);
        questionwebView.getSettings().setJavaScriptEnabled(true);

        // All eight option slots start hidden, with the adapter as their listener. A slot is shown
        // and tagged only once an option is assigned to it below, so untagged slots are never
        // found by tag lookups.
        RelativeLayout ll_option1 = viewLayout.findViewById(R.id.ll_option1);
        ll_option1.setVisibility(View.GONE);
        ll_option1.setOnClickListener(this);

        RelativeLayout ll_option2 = viewLayout.findViewById(R.id.ll_option2);
        ll_option2.setVisibility(View.GONE);
        ll_option2.setOnClickListener(this);

        RelativeLayout ll_option3 = viewLayout.findViewById(R.id.ll_option3);
        ll_option3.setVisibility(View.GONE);
        ll_option3.setOnClickListener(this);

        RelativeLayout ll_option4 = viewLayout.findViewById(R.id.ll_option4);
        ll_option4.setVisibility(View.GONE);
        ll_option4.setOnClickListener(this);

        RelativeLayout ll_option5 = viewLayout.findViewById(R.id.ll_option5);
        ll_option5.setVisibility(View.GONE);
        ll_option5.setOnClickListener(this);

        RelativeLayout ll_option6 = viewLayout.findViewById(R.id.ll_option6);
        ll_option6.setVisibility(View.GONE);
        ll_option6.setOnClickListener(this);

        RelativeLayout ll_option7 = viewLayout.findViewById(R.id.ll_option7);
        ll_option7.setVisibility(View.GONE);
        ll_option7.setOnClickListener(this);

        RelativeLayout ll_option8 = viewLayout.findViewById(R.id.ll_option8);
        ll_option8.setVisibility(View.GONE);
        ll_option8.setOnClickListener(this);


        // Scratch holder reused for whichever piece of HTML is being placed next.
        String html = "";
        final WebView option1_webview = viewLayout.findViewById(R.id.option1_webview);
        option1_webview.getSettings().setJavaScriptEnabled(true);
        // Each option WebView gets its own interface bound to its slot layout, under the
        // JavaScript name "Android". The page script from setHtmlinWebView calls this name when
        // the content is tapped.
        WebAppInterface webAppInterface1 = new WebAppInterface(context, option1_webview, ll_option1);
        option1_webview.addJavascriptInterface(webAppInterface1, "Android");

        final WebView option2_webview = viewLayout.findViewById(R.id.option2_webview);
        option2_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface2 = new WebAppInterface(context, option2_webview, ll_option2);
        option2_webview.addJavascriptInterface(webAppInterface2, "Android");

        final WebView option3_webview = viewLayout.findViewById(R.id.option3_webview);
        option3_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface3 = new WebAppInterface(context, option3_webview, ll_option3);
        option3_webview.addJavascriptInterface(webAppInterface3, "Android");

        final WebView option4_webview = viewLayout.findViewById(R.id.option4_webview);
        option4_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface4 = new WebAppInterface(context, option4_webview, ll_option4);
        option4_webview.addJavascriptInterface(webAppInterface4, "Android");

        final WebView option5_webview = viewLayout.findViewById(R.id.option5_webview);
        option5_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface5 = new WebAppInterface(context, option5_webview, ll_option5);
        option5_webview.addJavascriptInterface(webAppInterface5, "Android");

        final WebView option6_webview = viewLayout.findViewById(R.id.option6_webview);
        option6_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface6 = new WebAppInterface(context, option6_webview, ll_option6);
        option6_webview.addJavascriptInterface(webAppInterface6, "Android");

        final WebView option7_webview = viewLayout.findViewById(R.id.option7_webview);
        option7_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface7 = new WebAppInterface(context, option7_webview, ll_option7);
        option7_webview.addJavascriptInterface(webAppInterface7, "Android");

        final WebView option8_webview = viewLayout.findViewById(R.id.option8_webview);
        option8_webview.getSettings().setJavaScriptEnabled(true);
        WebAppInterface webAppInterface8 = new WebAppInterface(context, option8_webview, ll_option8);
        option8_webview.addJavascriptInterface(webAppInterface8, "Android");




        HtmlTextView essay_HtmlTextView = viewLayout.findViewById(R.id.essay_HtmlTextView);
        HtmlTextView question_HtmlTextView = viewLayout.findViewById(R.id.question_HtmlTextView);

        HtmlTextView option1_HtmlTextView = viewLayout.findViewById(R.id.option1_HtmlTextView);
        // Clicks on an option's HtmlTextView are passed on to its slot layout. As a result,
        // onClick always receives the layout and its tag, never the text view.
        HtmltextViewClickListener listener1 = new HtmltextViewClickListener(option1_HtmlTextView, ll_option1);
        option1_HtmlTextView.setOnClickListener(listener1);

        HtmlTextView option2_HtmlTextView = viewLayout.findViewById(R.id.option2_HtmlTextView);
        HtmltextViewClickListener listener2 = new HtmltextViewClickListener(option2_HtmlTextView, ll_option2);
        option2_HtmlTextView.setOnClickListener(listener2);

        HtmlTextView option3_HtmlTextView = viewLayout.findViewById(R.id.option3_HtmlTextView);
        HtmltextViewClickListener listener3 = new HtmltextViewClickListener(option3_HtmlTextView, ll_option3);
        option3_HtmlTextView.setOnClickListener(listener3);

        HtmlTextView option4_HtmlTextView = viewLayout.findViewById(R.id.option4_HtmlTextView);
        HtmltextViewClickListener listener4 = new HtmltextViewClickListener(option4_HtmlTextView, ll_option4);
        option4_HtmlTextView.setOnClickListener(listener4);

        HtmlTextView option5_HtmlTextView = viewLayout.findViewById(R.id.option5_HtmlTextView);
        HtmltextViewClickListener listener5 = new HtmltextViewClickListener(option5_HtmlTextView, ll_option5);
        option5_HtmlTextView.setOnClickListener(listener5);

        HtmlTextView option6_HtmlTextView = viewLayout.findViewById(R.id.option6_HtmlTextView);
        HtmltextViewClickListener listener6 = new HtmltextViewClickListener(option6_HtmlTextView, ll_option6);
        option6_HtmlTextView.setOnClickListener(listener6);

        HtmlTextView option7_HtmlTextView = viewLayout.findViewById(R.id.option7_HtmlTextView);
        HtmltextViewClickListener listener7 = new HtmltextViewClickListener(option7_HtmlTextView, ll_option7);
        option7_HtmlTextView.setOnClickListener(listener7);

        HtmlTextView option8_HtmlTextView = viewLayout.findViewById(R.id.option8_HtmlTextView);
        HtmltextViewClickListener listener8 = new HtmltextViewClickListener(option8_HtmlTextView, ll_option8);
        option8_HtmlTextView.setOnClickListener(listener8);


        // An essay id of "0" hides the essay card; any other value shows the card with the essay
        // details.
        if (questionObjectArrayList.get(position).getESSAY_ID().equalsIgnoreCase("0")) {
            crdview_essay.setVisibility(View.GONE);
        } else {
            crdview_essay.setVisibility(View.VISIBLE);

            String EASSY_DETAILS = questionObjectArrayList.get(position).getEASSY_DETAILS();
            // Content containing "<img" is rendered in the WebView through setHtmlinWebView.
            // Anything else goes to the HtmlTextView, and the other view of the pair is hidden.
            if (EASSY_DETAILS.contains("<img")) {
                essaywebview.setVisibility(View.VISIBLE);
                essay_HtmlTextView.setVisibility(View.GONE);

                html = EASSY_DETAILS;
                setHtmlinWebView(essaywebview, html);
            } else {
                essaywebview.setVisibility(View.GONE);
                essay_HtmlTextView.setVisibility(View.VISIBLE);

                html = EASSY_DETAILS;
                essay_HtmlTextView.setHtml(html, new HtmlResImageGetter(essay_HtmlTextView));
            }
        }

        String QUESTION_TEXT = questionObjectArrayList.get(position).getQUESTION_TEXT();
        // Same choice for the question text: the WebView when it contains "<img", the HtmlTextView
        // otherwise.
        if (QUESTION_TEXT.contains("<img")) {
            questionwebView.setVisibility(View.VISIBLE);
            question_HtmlTextView.setVisibility(View.GONE);

            html = QUESTION_TEXT;
            setHtmlinWebView(questionwebView, html);
        } else {
            questionwebView.setVisibility(View.GONE);
            question_HtmlTextView.setVisibility(View.VISIBLE);

            html = QUESTION_TEXT;
            question_HtmlTextView.setHtml(html, new HtmlResImageGetter(question_HtmlTextView));
        }


        // Collects only the non-empty option fields, each keeping the letter of the field it came
        // from. For OPT1 "x", OPT2 empty and OPT3 "y", the list is a:x then c:y. At most two slots
        // are then filled, and slots three to eight stay hidden.
        ArrayList<OptionObject> optionObjectArrayList = new ArrayList<>();

        if (!questionObjectArrayList.get(position).getOPT1().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT1());
            optionObject.setOptionAlphabet("a");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT2().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT2());
            optionObject.setOptionAlphabet("b");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT3().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT3());
            optionObject.setOptionAlphabet("c");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT4().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT4());
            optionObject.setOptionAlphabet("d");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT5().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT5());
            optionObject.setOptionAlphabet("e");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT6().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT6());
            optionObject.setOptionAlphabet("f");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT7().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT7());
            optionObject.setOptionAlphabet("g");
            optionObjectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT8().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT8());
            optionObject.setOptionAlphabet("h");
            optionObjectArrayList.add(optionObject);
        }


        // RandomisationStatus is set to "1" above, so the order is shuffled on every call, seeded
        // from System.nanoTime. A page rebuilt after being destroyed can therefore show its
        // options in a new order, which the letter-based tags tolerate.
        if (RandomisationStatus.equalsIgnoreCase("1")){
            long seed = System.nanoTime();
            Collections.shuffle(optionObjectArrayList, new Random(seed));
        }


        // Slot n shows entry n-1 of the list, which may have been shuffled, when the list has that
        // many entries. The tag carries the option's original letter rather than the slot number,
        // so a click always stores the original letter whatever order the options are shown in.
        if (optionObjectArrayList.size() > 0) {
            OptionObject object_1 = optionObjectArrayList.get(0);
            String OPT1 = object_1.getOptionText();

            if (OPT1.contains("<img")) {
                option1_webview.setVisibility(View.VISIBLE);
                option1_HtmlTextView.setVisibility(View.GONE);

                html = OPT1;
                setHtmlinWebView(option1_webview, html);
            } else {
                option1_webview.setVisibility(View.GONE);
                option1_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT1;
                option1_HtmlTextView.setHtml(html, new HtmlResImageGetter(option1_HtmlTextView));
            }
            // The tag is built from the question number and the option's letter number. For
            // example, position 4 with letter "b" gives "5" + "9108" + "2" = "591082", which
            // onClick splits on "9108" into "5" and "2".
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(0).getOptionAlphabet());
            ll_option1.setTag(tag);
            ll_option1.setVisibility(View.VISIBLE);
        }

        // Slots two to eight repeat the same steps for list entries 1 to 7, so a list of n entries
        // fills slots 1 to n.
        if (optionObjectArrayList.size() > 1) {
            OptionObject object_2 = optionObjectArrayList.get(1);
            String OPT2 = object_2.getOptionText();

            if (OPT2.contains("<img")) {
                option2_webview.setVisibility(View.VISIBLE);
                option2_HtmlTextView.setVisibility(View.GONE);

                html = OPT2;
                setHtmlinWebView(option2_webview, html);
            } else {
                option2_webview.setVisibility(View.GONE);
                option2_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT2;
                option2_HtmlTextView.setHtml(html, new HtmlResImageGetter(option2_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(1).getOptionAlphabet());
            ll_option2.setTag(tag);
            ll_option2.setVisibility(View.VISIBLE);
        }


        if (optionObjectArrayList.size() > 2) {
            OptionObject object_3 = optionObjectArrayList.get(2);
            String OPT3 = object_3.getOptionText();

            if (OPT3.contains("<img")) {
                option3_webview.setVisibility(View.VISIBLE);
                option3_HtmlTextView.setVisibility(View.GONE);

                html = OPT3;
                setHtmlinWebView(option3_webview, html);
            } else {
                option3_webview.setVisibility(View.GONE);
                option3_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT3;
                option3_HtmlTextView.setHtml(html, new HtmlResImageGetter(option3_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(2).getOptionAlphabet());
            ll_option3.setTag(tag);
            ll_option3.setVisibility(View.VISIBLE);
        }

        if (optionObjectArrayList.size() > 3) {
            OptionObject object_4 = optionObjectArrayList.get(3);
            String OPT4 = object_4.getOptionText();

            if (OPT4.contains("<img")) {
                option4_webview.setVisibility(View.VISIBLE);
                option4_HtmlTextView.setVisibility(View.GONE);

                html = OPT4;
                setHtmlinWebView(option4_webview, html);
            } else {
                option4_webview.setVisibility(View.GONE);
                option4_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT4;
                option4_HtmlTextView.setHtml(html, new HtmlResImageGetter(option4_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(3).getOptionAlphabet());
            ll_option4.setTag(tag);
            ll_option4.setVisibility(View.VISIBLE);
        }


        if (optionObjectArrayList.size() > 4) {
            OptionObject object_5 = optionObjectArrayList.get(4);
            String OPT5 = object_5.getOptionText();

            if (OPT5.contains("<img")) {
                option5_webview.setVisibility(View.VISIBLE);
                option5_HtmlTextView.setVisibility(View.GONE);

                html = OPT5;
                setHtmlinWebView(option5_webview, html);
            } else {
                option5_webview.setVisibility(View.GONE);
                option5_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT5;
                option5_HtmlTextView.setHtml(html, new HtmlResImageGetter(option5_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(4).getOptionAlphabet());
            ll_option5.setTag(tag);
            ll_option5.setVisibility(View.VISIBLE);
        }

        if (optionObjectArrayList.size() > 5) {
            OptionObject object_6 = optionObjectArrayList.get(5);
            String OPT6 = object_6.getOptionText();

            if (OPT6.contains("<img")) {
                option6_webview.setVisibility(View.VISIBLE);
                option6_HtmlTextView.setVisibility(View.GONE);

                html = OPT6;
                setHtmlinWebView(option6_webview, html);
            } else {
                option6_webview.setVisibility(View.GONE);
                option6_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT6;
                option6_HtmlTextView.setHtml(html, new HtmlResImageGetter(option6_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(5).getOptionAlphabet());
            ll_option6.setTag(tag);
            ll_option6.setVisibility(View.VISIBLE);
        }

        if (optionObjectArrayList.size() > 6) {
            OptionObject object_7 = optionObjectArrayList.get(6);
            String OPT7 = object_7.getOptionText();

            if (OPT7.contains("<img")) {
                option7_webview.setVisibility(View.VISIBLE);
                option7_HtmlTextView.setVisibility(View.GONE);

                html = OPT7;
                setHtmlinWebView(option7_webview, html);
            } else {
                option7_webview.setVisibility(View.GONE);
                option7_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT7;
                option7_HtmlTextView.setHtml(html, new HtmlResImageGetter(option7_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(6).getOptionAlphabet());
            ll_option7.setTag(tag);
            ll_option7.setVisibility(View.VISIBLE);
        }

        if (optionObjectArrayList.size() > 7) {
            OptionObject object_8 = optionObjectArrayList.get(7);
            String OPT8 = object_8.getOptionText();

            if (OPT8.contains("<img")) {
                option8_webview.setVisibility(View.VISIBLE);
                option8_HtmlTextView.setVisibility(View.GONE);

                html = OPT8;
                setHtmlinWebView(option8_webview, html);
            } else {
                option8_webview.setVisibility(View.GONE);
                option8_HtmlTextView.setVisibility(View.VISIBLE);

                html = OPT8;
                option8_HtmlTextView.setHtml(html, new HtmlResImageGetter(option8_HtmlTextView));
            }
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(optionObjectArrayList.get(7).getOptionAlphabet());
            ll_option8.setTag(tag);
            ll_option8.setVisibility(View.VISIBLE);
        }

        // Reads the trimmed answer stored for this question, student and topic in the "Practical"
        // set. Taps on this page store a letter from a to h, or an empty string when a choice is
        // cleared.
        String STUDENT_ANSWER_RESPONSE = mydb.getSingleTestData(questionObjectArrayList.get(position).getQN_ID(), language, context, "Practical",
                questionObjectArrayList.get(position).getSTUDENT_EMAILID(), questionObjectArrayList.get(position).getTOPIC_ID())
                .getSTUDENT_ANSWER_RESPONSE().trim();

        RelativeLayout optionLayout = null;

        if (!STUDENT_ANSWER_RESPONSE.trim().isEmpty()) {
            // Rebuilds the tag from the stored letter, so the matching slot is found wherever the
            // shuffle placed it; for example, stored "c" at position 0 gives "191083". A letter
            // with no shown slot, or an unknown letter mapped to 0, finds no view, and nothing is
            // highlighted.
            String tag = (position + 1) + "9108" + gettagnumberfromalphabet(STUDENT_ANSWER_RESPONSE.trim());
            optionLayout = (RelativeLayout) viewLayout.findViewWithTag(tag);
        }
        if (optionLayout != null) {
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            // The same split appears at every background change in this class.
            if (Build.VERSION.SDK_INT < 16) {
                optionLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
            } else {
                optionLayout.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
            }
        }

        // The page is added to the container and also returned as its own key, which
        // isViewFromObject relies on.
        container.addView(viewLayout);
        return viewLayout;
    }

    // Maps a letter to its option number, ignoring case and surrounding spaces: "a" gives 1
    // through "h" gives 8, so " C" gives 3. Any other text gives 0, and a null argument throws at
    // trim.
    private int gettagnumberfromalphabet(String alphabet) {
        int tagnumber = 0;
        if (alphabet.trim().equalsIgnoreCase("a")) {
            tagnumber = 1;
        } else if (alphabet.trim().equalsIgnoreCase("b")) {
            tagnumber = 2;
        } else if (alphabet.trim().equalsIgnoreCase("c")) {
            tagnumber = 3;
        } else if (alphabet.trim().equalsIgnoreCase("d")) {
            tagnumber = 4;
        } else if (alphabet.trim().equalsIgnoreCase("e")) {
            tagnumber = 5;
        } else if (alphabet.trim().equalsIgnoreCase("f")) {
            tagnumber = 6;
        } else if (alphabet.trim().equalsIgnoreCase("g")) {
            tagnumber = 7;
        } else if (alphabet.trim().equalsIgnoreCase("h")) {
            tagnumber = 8;
        }
        return tagnumber;
    }

    // Marks a True/False row as chosen: the selected border on the row and the filled radio image.
    private void setselectedoptionView_8(LinearLayout ll, ImageView img_checkbox) {
        if (Build.VERSION.SDK_INT < 16) {
            ll.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
        } else {
            ll.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
        }
        img_checkbox.setImageResource(R.mipmap.radio_button);
    }

    // Builds a True/False page. Unlike the multiple-choice page, the two rows keep fixed slots
    // with tags ending in 1 and 2, and the rows are never shuffled.
    private View TrueFalse_8_View(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewLayout = inflater.inflate(R.layout.viewpager_items_qt8, container, false);

        String questionmarksflag = null;
        View q_mark_line = viewLayout.findViewById(R.id.questionmarksline);
        LinearLayout q_marks_ll = (LinearLayout) viewLayout.findViewById(R.id.questionmarksll);

        try {
            questionmarksflag = "0";
        } catch (Exception e) {
            e.printStackTrace();
            questionmarksflag = null;
        }

        if (questionmarksflag.trim().equalsIgnoreCase("0")) {
            q_mark_line.setVisibility(View.GONE);
            q_marks_ll.setVisibility(View.GONE);
        } else {
            q_mark_line.setVisibility(View.VISIBLE);
            q_marks_ll.setVisibility(View.VISIBLE);
        }

        TextView qn_no = (TextView) viewLayout.findViewById(R.id.qnnotxt);
        qn_no.setText((position + 1) + "/" + questionObjectArrayList.size());

        TextView right_marks = (TextView) viewLayout.findViewById(R.id.right_marks);
        right_marks.setText(questionObjectArrayList.get(position).getRIGHT_MARKS());
        Utils.setSFProTextBoldFont(context, right_marks);

        TextView wrong_marks = (TextView) viewLayout.findViewById(R.id.wrong_marks);
        wrong_marks.setText(questionObjectArrayList.get(position).getWRONG_MARKS());
        Utils.setSFProTextBoldFont(context, wrong_marks);

        TextView txt_ques_no = (TextView) viewLayout.findViewById(R.id.txt_ques_no);
        TextView txt_ques_marks = (TextView) viewLayout.findViewById(R.id.txt_ques_marks);

        Utils.setSFProTextRegularFont(context, txt_ques_no);
        Utils.setSFProTextRegularFont(context, txt_ques_marks);


        LinearLayout crdview_essay = viewLayout.findViewById(R.id.crdview_essay);
        final WebView essaywebview = viewLayout.findViewById(R.id.essaywebview);
        essaywebview.getSettings().setJavaScriptEnabled(true);
        final WebView questionwebView = viewLayout.findViewById(R.id.questionwebview);
        questionwebView.getSettings().setJavaScriptEnabled(true);

        LinearLayout ll_option1 = viewLayout.findViewById(R.id.ll_option1);
        // Fixed tags: for position 0 the rows are "191081" for True and "191082" for False.
        // TrueFalse_8_clicked maps the trailing 1 or 2 to "true" or "false".
        ll_option1.setTag((position + 1) + "9108" + "1");
        ll_option1.setVisibility(View.GONE);
        ll_option1.setOnClickListener(this);
        ImageView option1_checkbox = viewLayout.findViewById(R.id.option1_checkbox);
        // The Integer tag 100 lets the click handler find each row's radio image with
        // findViewWithTag(100) inside that row.
        option1_checkbox.setTag(100);

        LinearLayout ll_option2 = viewLayout.findViewById(R.id.ll_option2);
        ll_option2.setTag((position + 1) + "9108" + "2");
        ll_option2.setVisibility(View.GONE);
        ll_option2.setOnClickListener(this);
        ImageView option2_checkbox = viewLayout.findViewById(R.id.option2_checkbox);
        option2_checkbox.setTag(100);


        final TextView option1_textView = viewLayout.findViewById(R.id.option1_textView);
        final TextView option2_textView = viewLayout.findViewById(R.id.option2_textView);

        // On this page the essay and question always go through the WebView, whether or not they
        // contain images.
        if (questionObjectArrayList.get(position).getESSAY_ID().equalsIgnoreCase("0")) {
            crdview_essay.setVisibility(View.GONE);
        } else {
            crdview_essay.setVisibility(View.VISIBLE);
            setHtmlinWebView(essaywebview, questionObjectArrayList.get(position).getEASSY_DETAILS());
        }

        setHtmlinWebView(questionwebView, questionObjectArrayList.get(position).getQUESTION_TEXT());

        // The option fields only decide whether a row is shown; the rows always read "True" and
        // "False", whatever text the fields hold.
        if (!questionObjectArrayList.get(position).getOPT1().isEmpty()) {
            option1_textView.setText("True");
            ll_option1.setVisibility(View.VISIBLE);
        }
        if (!questionObjectArrayList.get(position).getOPT2().isEmpty()) {
            option2_textView.setText("False");
            ll_option2.setVisibility(View.VISIBLE);
        }

        String STUDENT_ANSWER_RESPONSE = mydb.getSingleTestData(questionObjectArrayList.get(position).getQN_ID(), language, context, "Practical",
                questionObjectArrayList.get(position).getSTUDENT_EMAILID(), questionObjectArrayList.get(position).getTOPIC_ID())
                .getSTUDENT_ANSWER_RESPONSE().trim();
        // Stored answers are the words "true" or "false", compared ignoring case. Anything else,
        // including an empty answer, leaves both rows as inflated.
        if (STUDENT_ANSWER_RESPONSE.equalsIgnoreCase("true")) {
            setselectedoptionView_8(ll_option1, option1_checkbox);
        } else if (STUDENT_ANSWER_RESPONSE.equalsIgnoreCase("false")) {
            setselectedoptionView_8(ll_option2, option2_checkbox);
        }


        container.addView(viewLayout);
        return viewLayout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast requires the root of both page layouts to be a ScrollView; any other root type
        // would throw ClassCastException here.
        container.removeView((ScrollView) object);
    }

    @Override
    public void onClick(View v) {

        String tag = v.getTag().toString().trim();
        // The part before "9108" is the 1-based question position, so "391083" splits into "3" and
        // "3" and selects list entry 2. That question's type then chooses the handler.
        String[] split = tag.split("9108");
        int position = Integer.parseInt(split[0]);
        int currentposition = position - 1;
        QuestionObject questionObject = questionObjectArrayList.get(currentposition);

        // Only one of the two checks can match, because the type is a single trimmed value.
        if (questionObject.getQUESTION_TYPE().trim().equalsIgnoreCase("7")) {
            //  Multiple Choice
            multipleChoice_7_clicked(v);
        }
        if (questionObject.getQUESTION_TYPE().trim().equalsIgnoreCase("8")) {
            //  True False
            TrueFalse_8_clicked(v);
        }
    }

    // Handles a tap on a multiple-choice slot. The tapped option toggles its highlight and saves,
    // and every other shown slot is reset to the plain border, so at most one slot stays
    // highlighted.
    private void multipleChoice_7_clicked(View view) {
        String tag = view.getTag().toString().trim();
        String[] split = tag.split("9108");
        int position = Integer.parseInt(split[0]);
        int currentposition = position - 1;
        QuestionObject questionObject = questionObjectArrayList.get(currentposition);

        String answeralphabet = null;

        // The loop walks option numbers 1 to 8, not slot numbers, because tags carry the option's
        // letter number.
        for (int tagposition = 1; tagposition <= 8; tagposition++) {
            String tagnew = split[0] + "9108" + tagposition;

            if (tagnew.equalsIgnoreCase(tag)) {
                // Read fresh on each tap, so the toggle compares against the latest saved answer
                // rather than the one the page was built with.
                String STUDENT_ANSWER_RESPONSE = mydb.getSingleTestData(questionObject.getQN_ID(), language, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();

                // The tag's second part is the number from gettagnumberfromalphabet, so this turns
                // it back into the original letter, for example "3" into "c", whichever slot shows
                // it.
                if (split[1].equalsIgnoreCase("1")) {
                    answeralphabet = "a";
                } else if (split[1].equalsIgnoreCase("2")) {
                    answeralphabet = "b";
                } else if (split[1].equalsIgnoreCase("3")) {
                    answeralphabet = "c";
                } else if (split[1].equalsIgnoreCase("4")) {
                    answeralphabet = "d";
                } else if (split[1].equalsIgnoreCase("5")) {
                    answeralphabet = "e";
                } else if (split[1].equalsIgnoreCase("6")) {
                    answeralphabet = "f";
                } else if (split[1].equalsIgnoreCase("7")) {
                    answeralphabet = "g";
                } else if (split[1].equalsIgnoreCase("8")) {
                    answeralphabet = "h";
                }


                // findViewWithTag checks the view itself first, and the tapped view carries this
                // tag, so this returns the tapped layout.
                RelativeLayout ll_option = (RelativeLayout) view.findViewWithTag(tag);
                // Tapping the answer already stored clears it: the border goes plain and an empty
                // string is saved. Any other tap highlights this slot and saves its letter.
                if (answeralphabet.equalsIgnoreCase(STUDENT_ANSWER_RESPONSE)) {
                    if (Build.VERSION.SDK_INT < 16) {
                        ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }
                    answeralphabet = "";
                } else {
                    if (Build.VERSION.SDK_INT < 16) {
                        ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
                    } else {
                        ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
                    }
                }

                // The same value is written through both updateTestData and updateTestData_Hindi,
                // so both stores hold the same answer after any tap.
                mydb.updateTestData(questionObject.getQN_ID(), answeralphabet, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());

                mydb.updateTestData_Hindi(questionObject.getQN_ID(), answeralphabet, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());

            } else {
                // Sibling slots are looked up inside the tapped slot's parent, which must be a
                // LinearLayout. Slots that were never tagged, because the question has fewer
                // options, return null and are skipped.
                RelativeLayout ll_option = (RelativeLayout) ((LinearLayout) view.getParent()).findViewWithTag(tagnew);
                if (ll_option != null) {
                    if (Build.VERSION.SDK_INT < 16) {
                        ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }
                }
            }


        }
    }

    // True/False counterpart of multipleChoice_7_clicked for the two fixed rows. Tapping the
    // stored answer clears it, any other tap selects the row, and the other row is always reset
    // with its grey radio image.
    private void TrueFalse_8_clicked(View view) {
        String tag = view.getTag().toString().trim();
        String[] split = tag.split("9108");
        int position = Integer.parseInt(split[0]);
        int currentposition = position - 1;
        QuestionObject questionObject = questionObjectArrayList.get(currentposition);

        String answeralphabet = null;

        for (int tagposition = 1; tagposition <= 2; tagposition++) {
            String tagnew = split[0] + "9108" + tagposition;

            if (tagnew.equalsIgnoreCase(tag)) {
                String STUDENT_ANSWER_RESPONSE = mydb.getSingleTestData(questionObject.getQN_ID(), language, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();

                // Row 1 stores "true" and row 2 stores "false", the same words TrueFalse_8_View
                // compares against when restoring a page.
                if (split[1].equalsIgnoreCase("1")) {
                    answeralphabet = "true";
                } else if (split[1].equalsIgnoreCase("2")) {
                    answeralphabet = "false";
                }
                LinearLayout ll_option = (LinearLayout) view.findViewWithTag(tag);
                // Each row's radio image is the descendant tagged with the Integer 100, and
                // findViewWithTag compares the boxed tag by value.
                ImageView img_checkbox = (ImageView) ll_option.findViewWithTag(100);

                if (answeralphabet.equalsIgnoreCase(STUDENT_ANSWER_RESPONSE)) {
                    if (Build.VERSION.SDK_INT < 16) {
                        ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }
                    img_checkbox.setImageResource(R.mipmap.radio_button_gray);
                    answeralphabet = "";
                } else {
                    if (Build.VERSION.SDK_INT < 16) {
                        ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
                    } else {
                        ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
                    }
                    img_checkbox.setImageResource(R.mipmap.radio_button);
                }

                mydb.updateTestData(questionObject.getQN_ID(), answeralphabet, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());

                mydb.updateTestData_Hindi(questionObject.getQN_ID(), answeralphabet, context, "Practical",
                        questionObject.getSTUDENT_EMAILID(), questionObject.getTOPIC_ID());

            } else {
                // No null check here: both rows are tagged in TrueFalse_8_View, so the other row
                // is found as long as it sits under the tapped row's LinearLayout parent.
                LinearLayout ll_option = (LinearLayout) ((LinearLayout) view.getParent()).findViewWithTag(tagnew);
                ImageView img_checkbox = (ImageView) ll_option.findViewWithTag(100);

                if (Build.VERSION.SDK_INT < 16) {
                    ll_option.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                } else {
                    ll_option.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                }
                img_checkbox.setImageResource(R.mipmap.radio_button_gray);
            }


        }
    }

    // Wraps content in an HTML page and loads it into webView. The first script sets MathJax to
    // read TeX with inline math between dollar signs or between \( and \), and the second loads
    // MathJax from the app's asset folder. The content sits in a div whose onClick calls
    // Android.showToast. Only option WebViews get an "Android" interface in this class, so only
    // taps there reach a slot layout.
    private void setHtmlinWebView(WebView webView, String text) {

        String html = "<script type=\"text/x-mathjax-config\">  " +
                "MathJax.Hub.Config({" +
                "extensions: [\"tex2jax.js\"]," +
                "messageStyle:\"none\"," +
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {inlineMath: [['$','$'],['\\\\(','\\\\)']]}" +
                "});" +
                "</script>" +
                "<script type=\"text/javascript\" async src=\"file:///android_asset/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\"></script>" +
                "</head>" +
                "<body>" +
                "<div onClick=\"showAndroidToast('Hello Android!')\" >" +
                text +
                "</div>\n" +
                "\n" +
                "<script type=\"text/javascript\">\n" +
                "    function showAndroidToast(toast) {\n" +
                "        Android.showToast(toast);\n" +
                "    }\n" +
                "</script>" +
                "</body></html>";


        final String mimeType = "text/html";
        final String encoding = "utf-8";

        // Loaded as UTF-8 HTML. Every WebView passed here had JavaScript enabled when its page was
        // built, which both scripts need.
        webView.loadDataWithBaseURL("", html, mimeType, encoding, "");
    }

    // Object exposed to a page's JavaScript as "Android", with one instance per option WebView,
    // each bound to its own slot layout.
    public class WebAppInterface {
        Context mContext;
        WebView webView;
        RelativeLayout layout;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c, WebView webView, RelativeLayout layout) {
            mContext = c;
            this.webView = webView;
            this.layout = layout;
        }

        /**
         * Called from the web page; forwards the click to the option layout
         */
        @JavascriptInterface
        public void showToast(String toast) {
            // JavaScript interface calls arrive off the UI thread, so the click is posted to the
            // UI thread. The toast text is ignored, and the outer adapter's context, not mContext,
            // is the one cast to AppCompatActivity.
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // performClick runs the adapter's onClick with the slot layout, so a tap
                    // inside a WebView is handled exactly like a tap on the slot.
                    layout.performClick();
                }
            });
        }
    }

    private class HtmltextViewClickListener implements View.OnClickListener {
        // Listener for clicks on the HtmlTextView
        private ViewGroup viewGroup;
        private HtmlTextView htmlTextView;

        private HtmltextViewClickListener(HtmlTextView htmlTextView, ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            this.htmlTextView = htmlTextView;
        }

        private void sendClick() {
            // Relay clicks on the HtmlTextView holding the contents of the relative layout
            // to the relative layout so it can handle it
            RelativeLayout relativeLayout = (RelativeLayout) viewGroup;
            // The cast requires the stored ViewGroup to be a RelativeLayout, which holds for the
            // multiple-choice slots this listener is created with.
            relativeLayout.performClick();
        }

        @Override
        public void onClick(View v) {
            sendClick();
        }
    }
}
