/*
 * Builds an AlertDialog whose content is the dialog_clock_confirm layout, with its views bound
 * through ButterKnife and default confirm and cancel labels read from string resources. The custom
 * button methods write to the bound button views, which the constructor fills before anything else
 * can run. Those methods set only the text and the listener, so closing the dialog is left to the
 * supplied listener.
 */
package br.com.lorravex.dialogs;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SetTimeDialogPlusUtil extends AlertDialog.Builder {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_description)
    TextView mTvDescription;

    @BindView(R.id.btn_positive)
    TextView mBtnPositive;

    @BindView(R.id.btn_negative)
    TextView mBtnNegative;

    String mConfirmButtomLabel;

    String mCancelButtomLabel;

    public SetTimeDialogPlusUtil(@NonNull Context context) {
        super(context);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_clock_confirm,null);
        ButterKnife.bind(this,mView);
        // These are the default labels used when a custom button is given null or empty text.
        this.mConfirmButtomLabel = context.getResources().getString(R.string.confirm);
        this.mCancelButtomLabel = context.getResources().getString(R.string.cancel);
        setView(mView);
    }
    
    /**
     * Only forwards to the superclass; the constructor uses the View overload, and that inflated
     * view holds the bound fields.
     */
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
            // Example: text null or "" with a non-null listener shows the confirm label, while
            // text "OK" shows "OK".
            String buttomText = (text == null || text.isEmpty()) ? this.mConfirmButtomLabel : text;
            mBtnPositive.setText(buttomText);
            mBtnPositive.setOnClickListener(onClickListener);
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
            // Uses the same fallback as the positive button, but to the cancel label. A null
            // listener leaves the button untouched.
            String buttomText = (text == null || text.isEmpty()) ? this.mCancelButtomLabel : text;
            mBtnNegative.setText(buttomText);
            mBtnNegative.setOnClickListener(onClickListener);
        }
    }



}
