/*
 * Builds one ViewPager page per question, using a multiple-choice layout for type "7" and a
 * true/false layout for type "8", and stores the student's choice through DBHelper as options are
 * tapped. When a page is created it reads the stored answer back, so an option picked earlier is
 * highlighted again. Clicks on an option layout, on its HtmlTextView or inside its WebView all
 * reach onClick through performClick on that layout. Each option layout carries a string tag made
 * of the one-based question number, "9108" and an option number, and the click handlers split that
 * tag to find the question and the answer. Question, essay and option HTML is shown in an
 * HtmlTextView or in a WebView that loads MathJax, and script injected into that page calls back
 * into WebAppInterface.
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
 * The lint suppressions cover the WebViews created with JavaScript enabled and the click handling
 * on option views; the adapter is also the OnClickListener for every option layout it inflates.
 */
@SuppressLint({"ClickableViewAccessibility", "SetJavaScriptEnabled"})
public class QuestionPagerAdaptor extends PagerAdapter implements View.OnClickListener {

    // Used to inflate layouts, set fonts, load drawables and open DBHelper; WebAppInterface also
    // casts it to AppCompatActivity, so it must be an activity of that type.
    private Context context;
    // One entry per page, and the page position is its index; onClick relies on this, mapping the
    // question number in a tag back to an index by subtracting one.
    private ArrayList<QuestionObject> questionObjectArrayList;
    // Supplies the ShowMarks and SHUFFLING settings read when each multiple-choice page is built;
    // the true/false page reads only ShowMarks.
    private PracticalTheoryTestPojo testInstructionPojo;
    // Created once in the constructor and shared by page creation, which reads stored answers, and
    // by the click handlers, which read and then overwrite them.
    private DBHelper mydb;


    public QuestionPagerAdaptor(Context context, ArrayList<QuestionObject> questionObjects, PracticalTheoryTestPojo testInstructionPojo) {
        this.context = context;
        this.questionObjectArrayList = questionObjects;
        this.testInstructionPojo = testInstructionPojo;
        mydb = new DBHelper(context);
    }

    @Override
    public int getCount() {
        // One page per question, so the pager size follows the list size.
        return questionObjectArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated page view itself as the key, so a plain identity
        // check is enough here.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {


        // Picks the page builder from the question type string; types other than "7" and "8" get
        // no page built and null is returned.
        QuestionObject object = questionObjectArrayList.get(position);
        String qtype = object.getQUESTION_TYPE();

        if(qtype.equalsIgnoreCase("7")) {
            return multipleChoice_7_View(container, position);
        }
        else if(qtype.equalsIgnoreCase("8")) {
            return TrueFalse_8_View(container, position);
        }



        return null;

    }

    // Inflates one multiple-choice page, fills the question, optional essay and up to eight
    // options, tags each shown option with its original letter number, highlights the stored
    // answer and adds the page to the container. Builds each page fresh, so shuffling happens
    // again every time the pager recreates a page.
    private View multipleChoice_7_View(@NonNull ViewGroup container, int position) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.viewpager_items_qt7_new, container, false);

        View questionmarksline = view.findViewById(R.id.questionmarksline);
        LinearLayout questionmarksll = view.findViewById(R.id.questionmarksll);

        String showmarks = null;
        String suffling = null;

        try{

            // The setting chain may throw if any link is missing; the catch below only prints the
            // trace and leaves the value null.
            showmarks = testInstructionPojo.getTheory().getTestSetting().getData().getShowMarks();
            // SHUFFLING is trimmed here so that " 1" still turns shuffling on further down; a null
            // value simply leaves the options in letter order.
            suffling = testInstructionPojo.getTheory().getTestSetting().getData().getSHUFFLING().trim();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // A ShowMarks value of "0" hides the marks row; any other value shows it. Both values are
        // read inside the try, and a failure there is only printed, which leaves them null: the
        // marks row then shows and the options keep their order.
        if(String.valueOf(showmarks).trim().equalsIgnoreCase("0")){ questionmarksline.setVisibility(View.GONE); questionmarksll.setVisibility(View.GONE); }
        else { questionmarksline.setVisibility(View.VISIBLE); questionmarksll.setVisibility(View.VISIBLE); }

        TextView qnotxt = view.findViewById(R.id.qnnotxt);
        // The counter is one-based: position 2 in a list of 10 shows "3/10".
        qnotxt.setText((position + 1) +"/"+ questionObjectArrayList.size());

        TextView txt_ques_no = view.findViewById(R.id.txt_ques_no);
        TextView txt_ques_marks = view.findViewById(R.id.txt_ques_marks);

        Utils.setSFProTextRegularFont(context,txt_ques_no);
        Utils.setSFProTextRegularFont(context,txt_ques_marks);


        // Right Wrong marks
        TextView right_marks = view.findViewById(R.id.right_marks);
        right_marks.setText(questionObjectArrayList.get(position).getRIGHT_MARKS());
        Utils.setSFProTextBoldFont(context,right_marks);

        TextView wrong_marks = view.findViewById(R.id.wrong_marks);
        wrong_marks.setText(questionObjectArrayList.get(position).getWRONG_MARKS());
        Utils.setSFProTextBoldFont(context,wrong_marks);




        // Views Declaration
        LinearLayout crdview_essay = view.findViewById(R.id.crdview_essay);
        WebView essay_webview = view.findViewById(R.id.essaywebview);
        // JavaScript is needed in every WebView so the MathJax script and the click script added
        // by setHtmlinWebView can run.
        essay_webview.getSettings().setJavaScriptEnabled(true);

        WebView question_webview = view.findViewById(R.id.questionwebview);
        question_webview.getSettings().setJavaScriptEnabled(true);


        RelativeLayout ll_option1 = view.findViewById(R.id.ll_option1);
        // All eight option slots start hidden and are made visible later only when the collected
        // option list reaches that slot, so unused slots never show.
        ll_option1.setVisibility(View.GONE);
        ll_option1.setOnClickListener(this);
        RelativeLayout ll_option2 = view.findViewById(R.id.ll_option2);
        ll_option2.setVisibility(View.GONE);
        ll_option2.setOnClickListener(this);
        RelativeLayout ll_option3 = view.findViewById(R.id.ll_option3);
        ll_option3.setVisibility(View.GONE);
        ll_option3.setOnClickListener(this);
        RelativeLayout ll_option4 = view.findViewById(R.id.ll_option4);
        ll_option4.setVisibility(View.GONE);
        ll_option4.setOnClickListener(this);
        RelativeLayout ll_option5 = view.findViewById(R.id.ll_option5);
        ll_option5.setVisibility(View.GONE);
        ll_option5.setOnClickListener(this);
        RelativeLayout ll_option6 = view.findViewById(R.id.ll_option6);
        ll_option6.setVisibility(View.GONE);
        ll_option6.setOnClickListener(this);
        RelativeLayout ll_option7 = view.findViewById(R.id.ll_option7);
        ll_option7.setVisibility(View.GONE);
        ll_option7.setOnClickListener(this);
        RelativeLayout ll_option8 = view.findViewById(R.id.ll_option8);
        ll_option8.setVisibility(View.GONE);
        ll_option8.setOnClickListener(this);


        WebView option1WebView = view.findViewById(R.id.option1_webview);
        option1WebView.getSettings().setJavaScriptEnabled(true);
        // Each option WebView gets its own bridge bound to its own slot layout, registered under
        // "Android", the name the script from setHtmlinWebView calls; a tap inside the page then
        // clicks that slot.
        option1WebView.addJavascriptInterface(new WebAppInterface(context,option1WebView,ll_option1), "Android");

        WebView option2WebView = view.findViewById(R.id.option2_webview);
        option2WebView.getSettings().setJavaScriptEnabled(true);
        option2WebView.addJavascriptInterface(new WebAppInterface(context,option2WebView,ll_option2), "Android");

        WebView option3WebView = view.findViewById(R.id.option3_webview);
        option3WebView.getSettings().setJavaScriptEnabled(true);
        option3WebView.addJavascriptInterface(new WebAppInterface(context,option3WebView,ll_option3), "Android");

        WebView option4WebView = view.findViewById(R.id.option4_webview);
        option4WebView.getSettings().setJavaScriptEnabled(true);
        option4WebView.addJavascriptInterface(new WebAppInterface(context,option4WebView,ll_option4), "Android");

        WebView option5WebView = view.findViewById(R.id.option5_webview);
        option5WebView.getSettings().setJavaScriptEnabled(true);
        option5WebView.addJavascriptInterface(new WebAppInterface(context,option5WebView,ll_option5), "Android");

        WebView option6WebView = view.findViewById(R.id.option6_webview);
        option6WebView.getSettings().setJavaScriptEnabled(true);
        option6WebView.addJavascriptInterface(new WebAppInterface(context,option6WebView,ll_option6), "Android");

        WebView option7WebView = view.findViewById(R.id.option7_webview);
        option7WebView.getSettings().setJavaScriptEnabled(true);
        option7WebView.addJavascriptInterface(new WebAppInterface(context,option7WebView,ll_option7), "Android");

        WebView option8WebView = view.findViewById(R.id.option8_webview);
        option8WebView.getSettings().setJavaScriptEnabled(true);
        option8WebView.addJavascriptInterface(new WebAppInterface(context,option8WebView,ll_option8), "Android");






        HtmlTextView essay_HtmlTextView = view.findViewById(R.id.essay_HtmlTextView);
        HtmlTextView question_HtmlTextView = view.findViewById(R.id.question_HtmlTextView);
        HtmlTextView option1_HtmlTextView = view.findViewById(R.id.option1_HtmlTextView);
        // Taps on the text view are forwarded to the enclosing option layout, because the tag that
        // onClick needs lives on the layout, not on the text view.
        option1_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option1_HtmlTextView,ll_option1));

        HtmlTextView option2_HtmlTextView = view.findViewById(R.id.option2_HtmlTextView);
        option2_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option2_HtmlTextView,ll_option2));

        HtmlTextView option3_HtmlTextView = view.findViewById(R.id.option3_HtmlTextView);
        option3_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option3_HtmlTextView,ll_option3));

        HtmlTextView option4_HtmlTextView = view.findViewById(R.id.option4_HtmlTextView);
        option4_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option4_HtmlTextView,ll_option4));

        HtmlTextView option5_HtmlTextView = view.findViewById(R.id.option5_HtmlTextView);
        option5_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option5_HtmlTextView,ll_option5));

        HtmlTextView option6_HtmlTextView = view.findViewById(R.id.option6_HtmlTextView);
        option6_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option6_HtmlTextView,ll_option6));

        HtmlTextView option7_HtmlTextView = view.findViewById(R.id.option7_HtmlTextView);
        option7_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option7_HtmlTextView,ll_option7));

        HtmlTextView option8_HtmlTextView = view.findViewById(R.id.option8_HtmlTextView);
        option8_HtmlTextView.setOnClickListener(new HtmltextViewClickListener(option8_HtmlTextView,ll_option8));



        // An ESSAY_ID of "0" hides the essay card; any other value shows it with EASSY_DETAILS.
        if (questionObjectArrayList.get(position).getESSAY_ID().equalsIgnoreCase("0")) { // no essay detail
            crdview_essay.setVisibility(View.GONE);

        } else {
            crdview_essay.setVisibility(View.VISIBLE);

            String essayDetails = questionObjectArrayList.get(position).getEASSY_DETAILS();

            // Essay markup containing "<img" is shown in the WebView; anything else goes to the
            // HtmlTextView, and whichever view is not used is hidden so only one renders.
            if(essayDetails.contains("<img")) {
                essay_webview.setVisibility(View.VISIBLE);
                essay_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(essay_webview, essayDetails);
            }
            else {
                essay_webview.setVisibility(View.GONE);
                essay_HtmlTextView.setVisibility(View.VISIBLE);

                essay_HtmlTextView.setHtml(essayDetails,new HtmlResImageGetter(essay_HtmlTextView));

            }

        }




        // The question text uses the same split as the essay: an "<img" substring selects the
        // WebView, otherwise the HtmlTextView.
        String questionText = questionObjectArrayList.get(position).getQUESTION_TEXT();

        if(questionText.contains("<img")) {

            question_webview.setVisibility(View.VISIBLE);
            question_HtmlTextView.setVisibility(View.GONE);

            setHtmlinWebView(question_webview, questionText);
        }
        else {

            question_webview.setVisibility(View.GONE);
            question_HtmlTextView.setVisibility(View.VISIBLE);

            question_HtmlTextView.setHtml(questionText,new HtmlResImageGetter(question_HtmlTextView));
        }




        //        OPTION SHUFFLING

        ArrayList<OptionObject> objectArrayList = new ArrayList<>();
        // Only non-empty options are collected, each keeping its original letter a to h. For
        // example, if OPT3 is empty but OPT1, OPT2 and OPT4 are filled, the list is a, b, d and
        // only three slots show, the third holding d.
        if (!questionObjectArrayList.get(position).getOPT1().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT1());
            optionObject.setOptionAlphabet("a");
            objectArrayList.add(optionObject);

        }

        if (!questionObjectArrayList.get(position).getOPT2().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT2());
            optionObject.setOptionAlphabet("b");
            objectArrayList.add(optionObject);
        }

        if (!questionObjectArrayList.get(position).getOPT3().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT3());
            optionObject.setOptionAlphabet("c");
            objectArrayList.add(optionObject);
        }
        if (!questionObjectArrayList.get(position).getOPT4().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT4());
            optionObject.setOptionAlphabet("d");
            objectArrayList.add(optionObject);
        }
        if (!questionObjectArrayList.get(position).getOPT5().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT5());
            optionObject.setOptionAlphabet("e");
            objectArrayList.add(optionObject);
        }
        if (!questionObjectArrayList.get(position).getOPT6().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT6());
            optionObject.setOptionAlphabet("f");
            objectArrayList.add(optionObject);
        }
        if (!questionObjectArrayList.get(position).getOPT7().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT7());
            optionObject.setOptionAlphabet("g");
            objectArrayList.add(optionObject);
        }
        if (!questionObjectArrayList.get(position).getOPT8().isEmpty()) {
            OptionObject optionObject = new OptionObject();
            optionObject.setOptionText(questionObjectArrayList.get(position).getOPT8());
            optionObject.setOptionAlphabet("h");
            objectArrayList.add(optionObject);
        }




        // Shuffling runs only when the setting equals "1" ignoring case; a null setting compares
        // false. The seed comes from System.nanoTime, so each page build gets a fresh order.
        if("1".equalsIgnoreCase(suffling)) {
            long seed = System.nanoTime();
            Collections.shuffle(objectArrayList, new Random(seed));
        }



        // Slot n shows whatever option sits at index n-1 of the collected list, which may be any
        // letter after shuffling. The guard checks that the list has that many options.
        if (objectArrayList.size() > 0) // option 1
        {


            // Slot 1 receives whichever option is first in the possibly shuffled list.
            String option1_text = objectArrayList.get(0).getOptionText();
            if(option1_text.contains("<img")) {
                option1WebView.setVisibility(View.VISIBLE);
                option1_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option1WebView, option1_text);
            }
            else {
                option1WebView.setVisibility(View.GONE);
                option1_HtmlTextView.setVisibility(View.VISIBLE);

                option1_HtmlTextView.setHtml(option1_text, new HtmlResImageGetter(option1_HtmlTextView));

            }
                // The tag stores the letter number, not the slot number. For position 0 with
                // option d in this slot the tag is "1" + "9108" + 4 = "191084", so a click stores
                // d no matter where shuffling placed it.
                ll_option1.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(0).getOptionAlphabet()));
                ll_option1.setVisibility(View.VISIBLE);


        } // option 1


        if (objectArrayList.size() > 1) // option 2
        {

            // Same rendering and tagging as slot 1, using the second collected option.
            String option2_text = objectArrayList.get(1).getOptionText();
            if(option2_text.contains("<img")) {
                option2WebView.setVisibility(View.VISIBLE);
                option2_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option2WebView, option2_text);
            }
            else {
                option2WebView.setVisibility(View.GONE);
                option2_HtmlTextView.setVisibility(View.VISIBLE);

                option2_HtmlTextView.setHtml(option2_text, new HtmlResImageGetter(option2_HtmlTextView));

            }
                ll_option2.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(1).getOptionAlphabet()));
                ll_option2.setVisibility(View.VISIBLE);


        } // option 2





        if (objectArrayList.size() > 2) // option 3
        {

            // Same as slot 1 for the third collected option.
            String option3_text = objectArrayList.get(2).getOptionText();
            if(option3_text.contains("<img")) {
                option3WebView.setVisibility(View.VISIBLE);
                option3_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option3WebView, option3_text);
            }
            else {
                option3WebView.setVisibility(View.GONE);
                option3_HtmlTextView.setVisibility(View.VISIBLE);

                option3_HtmlTextView.setHtml(option3_text, new HtmlResImageGetter(option3_HtmlTextView));

            }

                ll_option3.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(2).getOptionAlphabet()));
                ll_option3.setVisibility(View.VISIBLE);


        } // option 3










        if (objectArrayList.size() > 3) // option 4
        {
            // Same as slot 1 for the fourth collected option.
            String option4_text = objectArrayList.get(3).getOptionText();
            if(option4_text.contains("<img")) {
                option4WebView.setVisibility(View.VISIBLE);
                option4_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option4WebView, option4_text);
            }
            else {
                option4WebView.setVisibility(View.GONE);
                option4_HtmlTextView.setVisibility(View.VISIBLE);

                option4_HtmlTextView.setHtml(option4_text, new HtmlResImageGetter(option4_HtmlTextView));

            }

                ll_option4.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(3).getOptionAlphabet()));
                ll_option4.setVisibility(View.VISIBLE);


        } // option 4









        if (objectArrayList.size() > 4) // option 5
        {


            // Same as slot 1 for the fifth collected option.
            String option5_text = objectArrayList.get(4).getOptionText();
            if(option5_text.contains("<img")) {
                option5WebView.setVisibility(View.VISIBLE);
                option5_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option5WebView, option5_text);
            }
            else {
                option5WebView.setVisibility(View.GONE);
                option5_HtmlTextView.setVisibility(View.VISIBLE);

                option5_HtmlTextView.setHtml(option5_text, new HtmlResImageGetter(option5_HtmlTextView));

            }

            ll_option5.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(4).getOptionAlphabet()));
            ll_option5.setVisibility(View.VISIBLE);


        } // option 5






        if (objectArrayList.size() > 5) // option 6
        {
            // Same as slot 1 for the sixth collected option.
            String option6_text = objectArrayList.get(5).getOptionText();
            if(option6_text.contains("<img")) {
                option6WebView.setVisibility(View.VISIBLE);
                option6_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option6WebView, option6_text);
            }
            else {
                option6WebView.setVisibility(View.GONE);
                option6_HtmlTextView.setVisibility(View.VISIBLE);

                option6_HtmlTextView.setHtml(option6_text, new HtmlResImageGetter(option6_HtmlTextView));

            }
                ll_option6.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(5).getOptionAlphabet()));
                ll_option6.setVisibility(View.VISIBLE);

        } // option 6






        if (objectArrayList.size() > 6) // option 7
        {
            // Same as slot 1 for the seventh collected option.
            String option7_text = objectArrayList.get(6).getOptionText();
            if(option7_text.contains("<img")) {
                option7WebView.setVisibility(View.VISIBLE);
                option7_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option7WebView, option7_text);
            }
            else {
                option7WebView.setVisibility(View.GONE);
                option7_HtmlTextView.setVisibility(View.VISIBLE);

                option7_HtmlTextView.setHtml(option7_text, new HtmlResImageGetter(option7_HtmlTextView));

            }

                ll_option7.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(6).getOptionAlphabet()));
                ll_option7.setVisibility(View.VISIBLE);


        } // option 7







        if (objectArrayList.size() > 7) // option 8
        {
            // Same as slot 1 for the eighth and last possible option.
            String option8_text = objectArrayList.get(7).getOptionText();
            if(option8_text.contains("<img")) {
                option8WebView.setVisibility(View.VISIBLE);
                option8_HtmlTextView.setVisibility(View.GONE);

                setHtmlinWebView(option8WebView, option8_text);
            }
            else {
                option8WebView.setVisibility(View.GONE);
                option8_HtmlTextView.setVisibility(View.VISIBLE);

                option8_HtmlTextView.setHtml(option8_text, new HtmlResImageGetter(option8_HtmlTextView));

            }
            ll_option8.setTag((position+1)+"9108"+gettagnumberfromalphabet(objectArrayList.get(7).getOptionAlphabet()));
            ll_option8.setVisibility(View.VISIBLE);


        } // option 8


        // Reads the answer stored for this question, keyed by question id, "Theory", student email
        // and topic id; the result is a letter, or empty when nothing is chosen.
        String studentAnswer = mydb.getSingleTestData(questionObjectArrayList.get(position).getQN_ID(),"",context,"Theory", questionObjectArrayList.get(position).getSTUDENT_EMAILID(),questionObjectArrayList.get(position).getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();

        RelativeLayout selectedOptionview = null;
        // The stored letter is turned into the same tag format the slots use, so the lookup finds
        // the slot holding that letter even after shuffling. A letter outside a to h maps to 0,
        // which no slot carries, so nothing is highlighted.
        if(!studentAnswer.trim().isEmpty()) {
            int gt = gettagnumberfromalphabet(studentAnswer.trim());
            selectedOptionview = view.findViewWithTag((position + 1) + "9108" + gt);
        }

        if(selectedOptionview!=null) {
            // setBackground exists only from API 16, so older devices use the deprecated
            // setBackgroundDrawable for the same drawable.
            if (Build.VERSION.SDK_INT < 16) {
                selectedOptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
            } else {
                selectedOptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
            }
        }


        // The page must be added to the container before being returned, since the pager expects
        // instantiateItem to attach the view it returns as the key.
        container.addView(view);

        return view;
    }

    // Maps an answer letter to its option number, ignoring case and surrounding spaces: "a" gives
    // 1 and " c " gives 3. Any other input, including an empty string, gives 0.
    private int gettagnumberfromalphabet(String sa) {
        int gt = 0;

        if(sa.trim().equalsIgnoreCase("a")) gt = 1;
        else if(sa.trim().equalsIgnoreCase("b")) gt = 2;
        else if(sa.trim().equalsIgnoreCase("c")) gt = 3;
        else if(sa.trim().equalsIgnoreCase("d")) gt = 4;
        else if(sa.trim().equalsIgnoreCase("e")) gt = 5;
        else if(sa.trim().equalsIgnoreCase("f")) gt = 6;
        else if(sa.trim().equalsIgnoreCase("g")) gt = 7;
        else if(sa.trim().equalsIgnoreCase("h")) gt = 8;

        return gt;
    }

    // Marks a true/false option as chosen by giving it the selected border and the filled radio
    // image; used only when a page is built from a stored answer.
    private void setselectedoptionView_8(LinearLayout selectedOptionView, ImageView checkbox) {
        if (Build.VERSION.SDK_INT < 16) {
            selectedOptionView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
        } else {
            selectedOptionView.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
        }

        checkbox.setImageResource(R.mipmap.radio_button);
    }



    // Inflates one true/false page; the option layouts get fixed tags for option numbers 1 and 2,
    // and the stored answer "true" or "false" decides which one starts selected.
    private View TrueFalse_8_View(@NonNull ViewGroup container, int position) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.viewpager_items_qt8, container, false);

        View questionmarksline = view.findViewById(R.id.questionmarksline);
        LinearLayout questionmarksll = view.findViewById(R.id.questionmarksll);

        String showmarks = null;
        try{

            // Only ShowMarks is read here; this page type has no shuffling, and a failure leaves
            // the value null so the marks row shows.
            showmarks = testInstructionPojo.getTheory().getTestSetting().getData().getShowMarks();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        if(String.valueOf(showmarks).trim().equalsIgnoreCase("0")){ questionmarksline.setVisibility(View.GONE); questionmarksll.setVisibility(View.GONE); }
        else { questionmarksline.setVisibility(View.VISIBLE); questionmarksll.setVisibility(View.VISIBLE); }

        TextView qnotxt = view.findViewById(R.id.qnnotxt);
        // Same one-based counter as the multiple-choice page, such as "1/5" for position 0 of
        // five.
        qnotxt.setText((position + 1) +"/"+ questionObjectArrayList.size());


        // Right Wrong marks
        TextView right_marks = view.findViewById(R.id.right_marks);
        right_marks.setText(questionObjectArrayList.get(position).getRIGHT_MARKS());
        Utils.setSFProTextBoldFont(context,right_marks);

        TextView wrong_marks = view.findViewById(R.id.wrong_marks);
        wrong_marks.setText(questionObjectArrayList.get(position).getWRONG_MARKS());
        Utils.setSFProTextBoldFont(context,wrong_marks);




        // Views Declaration
        TextView txt_ques_no = view.findViewById(R.id.txt_ques_no);
        TextView txt_ques_marks = view.findViewById(R.id.txt_ques_marks);

        Utils.setSFProTextRegularFont(context,txt_ques_no);
        Utils.setSFProTextRegularFont(context,txt_ques_marks);

        LinearLayout crdview_essay = view.findViewById(R.id.crdview_essay);
        WebView essay_webview = view.findViewById(R.id.essaywebview);
        // JavaScript is enabled because the essay and question are always rendered through
        // setHtmlinWebView on this page.
        essay_webview.getSettings().setJavaScriptEnabled(true);

        WebView question_webview = view.findViewById(R.id.questionwebview);
        question_webview.getSettings().setJavaScriptEnabled(true);


        LinearLayout ll_option1 = view.findViewById(R.id.ll_option1);
        // For position 4 this tag is "591081", and option 2 gets "591082"; onClick splits them
        // into question 5 and option 1 or 2.
        ll_option1.setTag((position + 1) + "91081");
        ll_option1.setVisibility(View.GONE);
        ll_option1.setOnClickListener(this);
        ImageView checkbox1 = view.findViewById(R.id.option1_checkbox);
        // The Integer tag 100 lets the click handlers find the radio image inside whichever option
        // layout was tapped, since findViewWithTag matches tags with equals.
        checkbox1.setTag(100);

        LinearLayout ll_option2 = view.findViewById(R.id.ll_option2);
        ll_option2.setTag((position + 1) + "91082");
        ll_option2.setVisibility(View.GONE);
        ll_option2.setOnClickListener(this);
        ImageView checkbox2 = view.findViewById(R.id.option2_checkbox);
        checkbox2.setTag(100);

        TextView option1_text = view.findViewById(R.id.option1_textView);
        TextView option2_text = view.findViewById(R.id.option2_textView);



        if (questionObjectArrayList.get(position).getESSAY_ID().equalsIgnoreCase("0")) { // no essay
            crdview_essay.setVisibility(View.GONE);

        } else {
            crdview_essay.setVisibility(View.VISIBLE);
            // Unlike the multiple-choice page, essay and question text here always go to a
            // WebView, with no "<img" check.
            setHtmlinWebView(essay_webview, questionObjectArrayList.get(position).getEASSY_DETAILS());
        }


        setHtmlinWebView(question_webview, questionObjectArrayList.get(position).getQUESTION_TEXT());




        // The labels are fixed as "True" and "False"; OPT1 and OPT2 only decide whether each
        // option is shown, their text is not displayed.
        if (!questionObjectArrayList.get(position).getOPT1().isEmpty()) // option 1
        {
            option1_text.setText("True");
                ll_option1.setVisibility(View.VISIBLE);
        } // option 1


        if (!questionObjectArrayList.get(position).getOPT2().isEmpty()) // option 2
        {
            option2_text.setText("False");
                ll_option2.setVisibility(View.VISIBLE);
        } // option 2

        // Set Student Answers

        String studentAnswer = mydb.getSingleTestData(questionObjectArrayList.get(position).getQN_ID(),"",context,"Theory", questionObjectArrayList.get(position).getSTUDENT_EMAILID(),questionObjectArrayList.get(position).getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();

        // Stored answers are compared ignoring case, so "TRUE" also selects option 1; an empty or
        // other value leaves both options unselected.
        if(studentAnswer.equalsIgnoreCase("true"))
        {
            setselectedoptionView_8(ll_option1,checkbox1);
        }
        else if(studentAnswer.equalsIgnoreCase("false"))
        {
            setselectedoptionView_8(ll_option2,checkbox2);
        }


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Relies on each page's root view being a ScrollView; the cast would throw for a root of
        // any other type.
        container.removeView((ScrollView) object);
    }

    @Override
    public void onClick(View v) {



        // Option tags are built as <question number>9108<option number>
        String tag = v.getTag().toString().trim();

        // Splitting "391083" on "9108" gives "3" and "3": question number 3 and option number 3.
        String[] newtag = tag.split("9108");

        // The question number in the tag is one-based, so one is subtracted to get the list index.
        QuestionObject object = questionObjectArrayList.get(Integer.parseInt(newtag[0])-1);

        // The question type, not the tag, decides which handler runs, because both page types use
        // the same tag format.
        if (object.getQUESTION_TYPE().trim().equalsIgnoreCase("7")) {
            multipleChoice_7_clicked(v);
        }
        if (object.getQUESTION_TYPE().trim().equalsIgnoreCase("8")) {
            TrueFalse_8_clicked(v);
        }


    }

    // Toggles the tapped option of a multiple-choice page and clears the highlight from every
    // other option of the same page.
    private void multipleChoice_7_clicked(View v)
    {
        String tag = v.getTag().toString().trim();

        String[] newtag = tag.split("9108");

        QuestionObject object = questionObjectArrayList.get(Integer.parseInt(newtag[0])-1);
        String answer;
        answer = null;

        // Builds the tag of all eight possible option numbers for this question; the one equal to
        // the tapped tag is toggled and the rest are reset.
        for(int i = 1; i <= 8 ; i++) {

            String generatedtag = newtag[0]+"9108"+i;

            if (generatedtag.equalsIgnoreCase(tag)) { // Selected

                // The stored answer is read before writing, so a tap on the option already stored
                // can be told apart from a new choice.
                String studentAnswer = mydb.getSingleTestData(object.getQN_ID(), "", context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();


                // Reverses gettagnumberfromalphabet: option number 1 becomes "a" up to 8 becoming
                // "h", matching the letters the tags were built from.
                if (newtag[1].equalsIgnoreCase("1")) {
                    answer = "a";
                }
                else if (newtag[1].equalsIgnoreCase("2")) {
                    answer = "b";
                } else if (newtag[1].equalsIgnoreCase("3")) {
                    answer = "c";
                } else if (newtag[1].equalsIgnoreCase("4")) {
                    answer = "d";
                } else if (newtag[1].equalsIgnoreCase("5")) {
                    answer = "e";
                } else if (newtag[1].equalsIgnoreCase("6")) {
                    answer = "f";
                } else if (newtag[1].equalsIgnoreCase("7")) {
                    answer = "g";
                } else if (newtag[1].equalsIgnoreCase("8")) {
                    answer = "h";
                }


                // findViewWithTag checks the view itself first, and v carries this tag, so this
                // returns the tapped layout.
                RelativeLayout selectedoptionview = v.findViewWithTag(tag);
                // Set answers to blank
                if(answer.equalsIgnoreCase(studentAnswer))
                {

                    // The tapped option already matches the stored answer, so this tap deselects
                    // it: the plain border returns and the answer becomes empty.
                    if (Build.VERSION.SDK_INT < 16) {
                        selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }

                    answer = "";

                }
                else
                    {
                        // A new choice gets the selected border; the option chosen before it loses
                        // its highlight in the reset branch of this loop.
                        if (Build.VERSION.SDK_INT < 16) {
                            selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
                        } else {
                            selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
                        }
                    }

                    // The new letter, or the empty string after a deselect, is written through
                    // both updateTestData and updateTestData_Hindi with the same keys used for the
                    // read.
                    mydb.updateTestData(object.getQN_ID(), answer, context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID());
                    mydb.updateTestData_Hindi(object.getQN_ID(), answer, context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID());



            } else {

                // Other options are looked up among the siblings of the tapped layout, so all
                // option layouts must share one LinearLayout parent. Option numbers that no shown
                // slot carries give null and are skipped.
                RelativeLayout selectedoptionview = ((LinearLayout)v.getParent()).findViewWithTag(generatedtag);
                if(selectedoptionview!=null) {
                    if (Build.VERSION.SDK_INT < 16) {
                        selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }
                }
            }
        }
    }

    // Toggles the tapped true/false option, updating its border and radio image, and resets the
    // other option.
    private void TrueFalse_8_clicked(View v)
    {

        String tag = v.getTag().toString().trim();

        String[] newtag = tag.split("9108");

        QuestionObject object = questionObjectArrayList.get(Integer.parseInt(newtag[0])-1);
        String answer;
        answer = null;

        // Only option numbers 1 and 2 exist on this page type.
        for(int i = 1; i <= 2 ; i++) {

            String generatedtag = newtag[0]+"9108"+i;

            if (generatedtag.equalsIgnoreCase(tag)) { // Selected

                String studentAnswer = mydb.getSingleTestData(object.getQN_ID(), "", context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID()).getSTUDENT_ANSWER_RESPONSE().trim();

                // Option 1 stores "true" and option 2 stores "false", the same strings
                // TrueFalse_8_View compares when it rebuilds the page.
                if (newtag[1].equalsIgnoreCase("1")) answer = "true";
                else if (newtag[1].equalsIgnoreCase("2")) answer = "false";


                LinearLayout selectedoptionview = v.findViewWithTag(tag);
                // The radio image is found by its Integer tag 100 inside the tapped layout.
                ImageView selectedOptionCheckbox = selectedoptionview.findViewWithTag(100);

                // Set answers to blank
                if(answer.equalsIgnoreCase(studentAnswer))
                {
                    if (Build.VERSION.SDK_INT < 16) {
                        selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                    } else {
                        selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                    }
                    // Tapping the stored option deselects it: plain border, gray radio image and
                    // an empty answer.
                    selectedOptionCheckbox.setImageResource(R.mipmap.radio_button_gray);
                    answer = "";

                }
                else
                {
                    if (Build.VERSION.SDK_INT < 16) {
                        selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border_selected));
                    } else {
                        selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border_selected));
                    }
                    // A new choice gets the selected border and the filled radio image.
                    selectedOptionCheckbox.setImageResource(R.mipmap.radio_button);
                }

                // Writes the new answer, or the empty string, through both update methods with the
                // same keys as the read above.
                mydb.updateTestData(object.getQN_ID(), answer, context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID());
                mydb.updateTestData_Hindi(object.getQN_ID(), answer, context, "Theory", object.getSTUDENT_EMAILID(), object.getTOPIC_ID());



            } else {

                // The other option is found among the siblings of the tapped layout and always
                // reset to the plain border and gray radio image.
                LinearLayout selectedoptionview = ((LinearLayout)v.getParent()).findViewWithTag(generatedtag);
                ImageView selectedOptionCheckbox = selectedoptionview.findViewWithTag(100);
                if (Build.VERSION.SDK_INT < 16) {
                    selectedoptionview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.question_border));
                } else {
                    selectedoptionview.setBackground(context.getResources().getDrawable(R.drawable.question_border));
                }
                selectedOptionCheckbox.setImageResource(R.mipmap.radio_button_gray);

            }
        }
    }





    // Forwards a click on an option's HtmlTextView to that option's layout, so the adapter's
    // onClick sees the layout and its tag.
    private class HtmltextViewClickListener implements View.OnClickListener {
        private HtmlTextView htmlView;
        private ViewGroup optionLayout;
        /**
         * Keeps the text view and the option layout it belongs to; only the layout is used when a
         * click arrives.
         */
        private HtmltextViewClickListener(HtmlTextView v,ViewGroup optionl) {
            this.optionLayout = optionl;
            this.htmlView = v;
        }

        /**
         * The option layout is cast to RelativeLayout, so this listener is only attached on
         * multiple-choice pages, whose option layouts are of that type.
         */
        private void sendClick()
        {
        ((RelativeLayout)optionLayout).performClick();
        }

        @Override
        public void onClick(View v) {
        sendClick();
        }


    }

    // Loads the given HTML into a WebView inside a page that loads MathJax from the app assets and
    // makes any click in the content call back through the "Android" bridge.
    private void setHtmlinWebView(WebView webView, String htmlstring)
    {

        // The content is wrapped in a div whose click runs showAndroidToast, which calls showToast
        // on the object registered as "Android". In this class only the eight option WebViews
        // register such an object.
        String appendcode = "<div onClick=\"showAndroidToast('Hello Android!')\" >"+ htmlstring +"</div>\n" +
                "\n" +
                "<script type=\"text/javascript\">\n" +
                "    function showAndroidToast(toast) {\n" +
                "        Android.showToast(toast);\n" +
                "    }\n" +
                "</script>";

        webView.loadDataWithBaseURL("", "<script type=\"text/x-mathjax-config\">" +
                "  MathJax.Hub.Config({extensions: [\"tex2jax.js\"]," +
                "messageStyle:\"none\"," +
                "jax: [\"input/TeX\",\"output/HTML-CSS\"]," +
                "tex2jax: {inlineMath: [['$','$'],['\\\\(','\\\\)']]}" +
                "});" +
                "</script>" +
                "<script type=\"text/javascript\" " +
                "async " +
                "src=\"file:///android_asset/MathJax/MathJax.js?config=TeX-AMS-MML_HTMLorMML\">" +
                "</script>" +
                "</head><body>"
                + appendcode
                + "</body></html>", "text/html", "utf-8", "");
    }

    // The object exposed to page script under the name "Android"; each instance is bound to one
    // option WebView and its option layout.
    public class WebAppInterface {
        Context mContext;
        WebView webView;
        /**
         * The slot layout that receives the forwarded click.
         */
        RelativeLayout optionLayout;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c, WebView wv,RelativeLayout ol) {
            mContext = c;
            webView = wv;
           optionLayout = ol;
        }

        /** Called from the web page; forwards the click to the option layout */
        @JavascriptInterface
        public void showToast(final String toastdata) {

            ((AppCompatActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clicking the layout runs the adapter's onClick with the slot's tag, exactly
                    // as a direct tap on the layout would; the outer runOnUiThread is needed
                    // because methods called from page script run off the UI thread.
                    optionLayout.performClick();
                }
            });
        }
    }

}
