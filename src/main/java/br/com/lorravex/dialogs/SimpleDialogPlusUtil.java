/*
 * Builds an AlertDialog with a title, a description, an optional alert icon and up to three custom
 * buttons, using either the default dialog_simple_layout or a layout the caller gives. Views are
 * bound and filled only with the default layout. With a custom layout the title, description and
 * icon arguments are not applied and the bound fields stay null, so the setCustom button methods
 * need the default layout. Default button labels are loaded only by the first constructor.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SimpleDialogPlusUtil extends AlertDialog.Builder {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    @BindView(R.id.btn_positive)
    TextView mBtnPositive;

    @BindView(R.id.btn_neutral)
    TextView mBtnNeutral;

    @BindView(R.id.btn_negative)
    TextView mBtnNegative;

    @BindView(R.id.iv_alert)
    ImageView mImageAlert;

    String mConfirmButtomLabel;

    String mCancelButtomLabel;

    String mContinueButtomLabel;

    public SimpleDialogPlusUtil(@NonNull Context context, @NonNull String title, @NonNull String description, @Nullable Integer alertIconRes, @Nullable Integer customLayoutRes) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // customLayoutRes null selects the default layout, and any other value is inflated as
        // given.
        View mView = inflater.inflate(customLayoutRes == null ? R.layout.dialog_simple_layout : customLayoutRes,null);

        if(customLayoutRes == null) {
            ButterKnife.bind(this,mView);
            mTvTitle.setText(title);
            mTvDescription.setText(description);
            // An icon id of null, 0 or a negative number leaves the icon with whatever visibility
            // the layout gives it. A positive id makes the icon visible and shows that drawable.
            if(alertIconRes != null && alertIconRes > 0) {
                mImageAlert.setVisibility(View.VISIBLE);
                mImageAlert.setImageDrawable(context.getResources().getDrawable(alertIconRes));
            }
        }

        this.mConfirmButtomLabel = context.getResources().getString(R.string.confirm);
        this.mCancelButtomLabel = context.getResources().getString(R.string.cancel);
        this.mContinueButtomLabel = context.getResources().getString(R.string.dialog_continue);

        setView(mView);
    }

    /**
     * Only passes the theme to the builder. No view is inflated, no fields are bound and no
     * default labels are loaded.
     */
    public SimpleDialogPlusUtil(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog.Builder setView(int layoutResId) {
        return super.setView(layoutResId);
    }

    /**
     * Setar botão positivo customizado.
     * Somente sera chamado se uma implementação do {@link android.view.View.OnClickListener} for dada.
     * @param text String
     * @param onClickListener {@link android.view.View.OnClickListener}
     */
    public void setCustomPositiveButton(@Nullable String text, View.OnClickListener onClickListener ){
        if(onClickListener != null){
            // Example: null or "" falls back to the confirm string, and any other text is shown as
            // given.
            String buttomText = (text == null || text.isEmpty()) ? this.mConfirmButtomLabel : text;
            mBtnPositive.setText(buttomText);
            mBtnPositive.setOnClickListener(onClickListener);
        }
    }

    /**
     * Setar botão intermediário customizado.
     * Somente sera chamado se uma implementação do {@link android.view.View.OnClickListener} for dada.
     * @param text String
     * @param onClickListener {@link android.view.View.OnClickListener}
     */
    public void setCustomNeutralButton(@Nullable String text, View.OnClickListener onClickListener ){
        if(onClickListener != null){
            // Null or empty text falls back to the dialog_continue string. Nothing changes unless
            // the listener is non-null.
            String buttomText = (text == null || text.isEmpty()) ? this.mContinueButtomLabel : text;
            mBtnNeutral.setText(buttomText);
            mBtnNeutral.setOnClickListener(onClickListener);
        }
    }

    /**
     * Setar botão negativo customizado.
     * Somente sera chamado se uma implementação do {@link android.view.View.OnClickListener} for dada.
     * @param text String
     * @param onClickListener {@link android.view.View.OnClickListener}
     */
    public void setCustomNegativeButton(@Nullable String text, View.OnClickListener onClickListener){
        if(onClickListener != null){
            // Falls back to the cancel label, in the same way as the positive button falls back to
            // the confirm label.
            String buttomText = (text == null || text.isEmpty()) ? this.mCancelButtomLabel : text;
            mBtnNegative.setText(buttomText);
            mBtnNegative.setOnClickListener(onClickListener);
        }
    }

}
