package br.com.lorravex.dialogs;

public interface AlarmNameUtilCalback {
    void onClickListner(CharSequence text);
}
