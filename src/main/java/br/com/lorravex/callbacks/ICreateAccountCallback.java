/*
 * Declares account-form paging callbacks that take an error map or a Button.
 */
package br.com.lorravex.callbacks;

import android.widget.Button;

import java.util.Map;

public interface ICreateAccountCallback {
    void onChangePage(Map<String, String> error);
    void onSetNextPage(Button referenceBtn);
}
