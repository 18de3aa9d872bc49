/*
 * Shows one résumé as a single RecyclerView list built from a MyInfo. The list holds a header with
 * the person's details, a section title, the education rows, a second section title, the career
 * rows and a closing row. Every position is mapped to a part by arithmetic on the sizes of
 * educationList and careerList, so getItemViewType, onBindViewHolder and getItemCount must all
 * follow the same layout. getItemViewType picks one of three view types, onCreateViewHolder
 * inflates the matching layout into an inner holder, and onBindViewHolder fills that holder from
 * myInfo or from the list element at that position.
 */
package com.torrovan.anydoor.b.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseImageView;
import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.bean.Career;
import com.torrovan.anydoor.b.bean.Education;
import com.torrovan.anydoor.b.bean.MyInfo;

import java.util.ArrayList;
import java.util.List;

import net.meltefen.image.ImageLoader;
import net.meltefen.util.StringUtil;

/**
 * 简介头像,name,sex等信息
 */
public class MyResumeLookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate layouts and to read the formatted string resources.
     */
    private Context context;
    /**
     * Read on every bind of the header row; the adapter keeps the reference rather than copying
     * values out of it.
     */
    private MyInfo myInfo;
    /**
     * Never null, because the constructor swaps a null list for an empty one; the position
     * arithmetic can therefore call size() without checks.
     */
    private List<Education> educationList;
    private List<Career> careerList;

    /**
     * Type 2 is the header at position 0. Type 1 covers the three rows at 1, educationList.size()
     * + 2 and educationList.size() + careerList.size() + 3. Every other position falls to
     * RecyclerView.Adapter's default of 0, an experience row. With two education entries and one
     * career entry, positions 1, 4 and 6 are type 1, and positions 2, 3 and 5 are type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 2;
        if (position == 1 || position == educationList.size() + 2 || position == educationList.size() + careerList.size() + 3) return 1;
        return super.getItemViewType(position);
    }

    public MyResumeLookAdapter(Context context, MyInfo myInfo) {
        this.context = context;
        this.myInfo = myInfo;
        // Keeps myInfo's own lists when they are present, so the adapter reads them directly; only
        // a null list becomes a fresh empty ArrayList.
        this.educationList = myInfo.education == null ? new ArrayList<>() : myInfo.education;
        this.careerList = myInfo.career == null ? new ArrayList<>() : myInfo.career;
    }

    /**
     * Each view type has its own layout and holder: 0 is an experience row, 1 a section row and 2
     * the header. Each holder binds its views in its constructor.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_experience, parent, false);
            return new MyResumeHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_resume, parent, false);
            return new ItemHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.head_my_resume_look, parent, false);
            return new HeadHolder(view);
        }
        // Only reached for a type other than 0, 1 or 2, which getItemViewType does not return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header fills each line through a format string resource. It passes an empty string
        // whenever the MyInfo value is null or empty, so the label itself still shows.
        if (getItemViewType(position) == 2) {
            HeadHolder headHolder = (HeadHolder) holder;
            ImageLoader.loadTransformed(context, myInfo.head_img, headHolder.mImMyResumeHead);
            headHolder.mTvMyResumeName.setText(context.getResources().getString(R.string.tv_my_resume_name, TextUtils.isEmpty(myInfo.real_name) ? "" : myInfo.real_name));
            headHolder.mTvMyResumeSex.setText(context.getResources().getString(R.string.tv_my_resume_sex, TextUtils.isEmpty(myInfo.gender) ? "" : myInfo.gender));
            headHolder.mTvMyResumeGraduate.setText(context.getResources().getString(R.string.tv_my_resume_graduate, TextUtils.isEmpty(myInfo.education_title) ? "" : myInfo.education_title));
            // -1 is the fallback handed to StringUtil.toInt. Both -1 and 0 leave the birth line
            // blank, and only other values show birthday_format.
            int birthday = StringUtil.toInt(myInfo.birthday, -1);
            if (birthday == -1 || birthday == 0) headHolder.mTvMyResumeBirth.setText(context.getResources().getString(R.string.tv_my_resume_birth, ""));
            else headHolder.mTvMyResumeBirth.setText(context.getResources().getString(R.string.tv_my_resume_birth, TextUtils.isEmpty(myInfo.birthday_format) ? "" : myInfo.birthday_format));
            headHolder.mTvMyResumePhone.setText(context.getResources().getString(R.string.tv_my_resume_phone, TextUtils.isEmpty(myInfo.mobile_phone) ? "" : myInfo.mobile_phone));
            headHolder.mTvMyResumeSignature.setText(context.getResources().getString(R.string.tv_my_resume_signature, TextUtils.isEmpty(myInfo.signature) ? "" : myInfo.signature));
            // The city is appended only when the province is non-empty; with an empty province the
            // whole address part is blank.
            headHolder.mTvMyResumeAddress.setText(context.getResources().getString(R.string.tv_my_resume_address, TextUtils.isEmpty(myInfo.hr_province) ? "" : myInfo.hr_province + myInfo.hr_city));
            headHolder.mTvMyResumeIdcard.setText(context.getResources().getString(R.string.tv_my_resume_idcard, TextUtils.isEmpty(myInfo.id_card) ? "" : myInfo.id_card));
            headHolder.mTvMyResumeIdtype.setText(context.getResources().getString(R.string.tv_my_resume_idtype, TextUtils.isEmpty(myInfo.id_type) ? "" : myInfo.id_type));
            headHolder.mTvMyResumeBody.setText(context.getResources().getString(R.string.tv_my_resume_body, TextUtils.isEmpty(myInfo.health_status) ? "" : myInfo.health_status));
            // When the tel is present, the line shows the relation, a space, then the number. With
            // no number, the relation is dropped too.
            headHolder.mTvMyResumeDanger.setText(context.getResources().getString(R.string.tv_my_resume_danger, TextUtils.isEmpty(myInfo.other_contact_tel) ? "" :myInfo.other_contact_relation + " " + myInfo.other_contact_tel));
        } else if (getItemViewType(position) == 1) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Position 1 is the education title. The add view is hidden, the title strip ll is
            // shown, and need and edit are INVISIBLE so they still take up space.
            if (position == 1) {
                itemHolder.add.setVisibility(View.GONE);
                itemHolder.ll.setVisibility(View.VISIBLE);
                itemHolder.title.setText("教育经历");
                itemHolder.need.setVisibility(View.INVISIBLE);
                itemHolder.edit.setVisibility(View.INVISIBLE);
            } else if (position == educationList.size() + 2) {
                itemHolder.add.setVisibility(educationList.size() > 0 ? View.GONE : View.GONE);
                itemHolder.ll.setVisibility(View.VISIBLE);
                itemHolder.title.setText("工作经历");
                itemHolder.need.setVisibility(View.INVISIBLE);
                itemHolder.edit.setVisibility(View.INVISIBLE);
            } else if (position == educationList.size() + 3 + careerList.size()) {
                itemHolder.add.setVisibility(careerList.size() > 0 ?  View.GONE: View.GONE);
                itemHolder.ll.setVisibility(View.GONE);
            }
        } else {
            MyResumeHolder resumeHolder = (MyResumeHolder) holder;
            // Type 0 rows up to educationList.size() + 1 are education entries, indexed from
            // position 2; later rows are career entries, indexed after the career title. With two
            // education entries, position 3 reads educationList.get(1) and position 5 reads
            // careerList.get(5 - 2 - 3), which is index 0.
            if (position <= educationList.size() + 1) {
                Education education = educationList.get(position - 2);
                // Education rows hide tv1; career rows show their period there.
                resumeHolder.tv1.setVisibility(View.GONE);
                resumeHolder.tv2.setText(TextUtils.isEmpty(education.graduate_school) ? "" : education.graduate_school);
                // Builds the line as the graduation year, four spaces, then education and subject
                // joined by a dot.
                resumeHolder.tv3.setText(education.graduate_year_format + "    " + education.education + "." + education.subject);
            } else {
                Career career = careerList.get(position - educationList.size() - 3);
                resumeHolder.tv1.setVisibility(View.VISIBLE);
                // Shows the period as entry time and leave time joined by a dash.
                resumeHolder.tv1.setText(career.entry_time_format + "-" + career.leave_time_format);
                resumeHolder.tv2.setText(career.company_name + "/" + career.position);
                resumeHolder.tv3.setText(career.career_work);
            }
            // line1 is hidden on the first row of each section, at positions 2 and
            // educationList.size() + 3. line2 and line3 are hidden on the last row, at
            // educationList.size() + 1 and educationList.size() + 2 + careerList.size(). With two
            // education entries and one career entry, row 5 is both first and last of its section,
            // so all three lines are hidden.
            resumeHolder.line1.setVisibility(position == 2 || position == educationList.size() + 3 ? View.INVISIBLE : View.VISIBLE);
            resumeHolder.line2.setVisibility(position == educationList.size() + 1 || position == educationList.size() + 2 + careerList.size() ? View.INVISIBLE : View.VISIBLE);
            resumeHolder.line3.setVisibility(position == educationList.size() + 1 || position == educationList.size() + 2 + careerList.size() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The header, the two section titles and the closing row make four fixed rows, plus one
        // row per entry; two education entries and one career entry give 7. With both lists empty
        // the count is 4, and positions 1, 2 and 3 are all section rows.
        return 3 + educationList.size() + careerList.size() + 1;
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_my_resume_head)
        EaseImageView mImMyResumeHead;
        @BindView(R.id.tv_my_resume_name)
        TextView mTvMyResumeName;
        @BindView(R.id.tv_my_resume_sex)
        TextView mTvMyResumeSex;
        @BindView(R.id.tv_my_resume_graduate)
        TextView mTvMyResumeGraduate;
        @BindView(R.id.tv_my_resume_birth)
        TextView mTvMyResumeBirth;
        @BindView(R.id.tv_my_resume_phone)
        TextView mTvMyResumePhone;
        @BindView(R.id.tv_my_resume_signature)
        TextView mTvMyResumeSignature;
        @BindView(R.id.tv_my_resume_address)
        TextView mTvMyResumeAddress;
        @BindView(R.id.tv_my_resume_idcard)
        TextView mTvMyResumeIdcard;
        @BindView(R.id.tv_my_resume_idtype)
        TextView mTvMyResumeIdtype;
        @BindView(R.id.tv_my_resume_body)
        TextView mTvMyResumeBody;
        @BindView(R.id.tv_my_resume_danger)
        TextView mTvMyResumeDanger;
        @BindView(R.id.tv_my_resume_edit)
        TextView edit;

        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds a section row: the title text, the need and edit texts that the adapter keeps
     * INVISIBLE, the add view and the ll strip.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_my_resume_title)
        TextView title;
        @BindView(R.id.tv_my_resume_neeed)
        TextView need;
        @BindView(R.id.tv_my_resume_edit_work)
        TextView edit;
        @BindView(R.id.tv_my_resume_add_edu)
        View add;
        @BindView(R.id.ll_my_resume)
        View ll;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one experience row: three divider views whose visibility marks a section's first and
     * last row, and three text lines.
     */
    class MyResumeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_experience_line1)
        View line1;
        @BindView(R.id.item_experience_line2)
        View line2;
        @BindView(R.id.item_experience_line3)
        View line3;
        @BindView(R.id.tv_item_experience_tv1)
        TextView tv1;
        @BindView(R.id.tv_item_experience_tv2)
        TextView tv2;
        @BindView(R.id.tv_item_experience_tv3)
        TextView tv3;

        public MyResumeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
