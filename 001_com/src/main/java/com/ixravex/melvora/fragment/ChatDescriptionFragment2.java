/*
 * Shows an image, a nickname field, a title and a loading view, and hands each user action to
 * ChatDescriptionPresenter2, which calls back through ChatDescriptionView2 to update these views
 * or to move the host activity on to step3.
 */
package com.ixravex.melvora.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixravex.melvora.activity.ChatDescriptionActivity;
import com.ixravex.melvora.fragment.presenter.ChatDescriptionPresenter2;
import com.ixravex.melvora.fragment.view.ChatDescriptionView2;

import java.io.File;
import java.util.ArrayList;

public class ChatDescriptionFragment2 extends BaseFragment implements ChatDescriptionView2
{
    public static final int REQUEST_IMAGE = 1;

    String name;
    ChatDescriptionPresenter2 presenter;
    SimpleDraweeView image;
    EditText nickEdit;
    View loading;
    TextView title;

    /**
     * The presenter needs the view and the name from the previous step before onInit runs.
     */
    void init(){
        presenter.setView(this);
        presenter.setExtra(name);
        presenter.onInit();
    }

    @Override
    public void onDestroyView()
    {
        // The presenter is shut down first, before the base class runs its own view teardown.
        presenter.onDestroy();
        super.onDestroyView();
    }

    void onImageResult(int resultCode, ArrayList<String> pathArr){
        presenter.onImageResult(resultCode, pathArr);
    }

    void imageEdit(){
        presenter.onImageEditClick();
    }

    void complete(){
        presenter.onCompleteClick(nickEdit.getText().toString());
    }

    @Override
    public void setImage(File file)
    {
        image.setImageURI(Uri.fromFile(file));
    }

    @Override
    public void next()
    {
        // Returns quietly when detached; a host other than ChatDescriptionActivity also gets no
        // step3.
        if(getLifecycleActivity() == null) return;
        if(getLifecycleActivity() instanceof ChatDescriptionActivity) ((ChatDescriptionActivity)(getLifecycleActivity())).step3();
    }

    @Override
    public void setTitleText(CharSequence text)
    {
        title.setText(text);
    }

    @Override
    public void setLoadingVisibility(int visibility)
    {
        loading.setVisibility(visibility);
    }
}
