package com.nordavia.mobile;

import android.view.View;

/**
 * Обработчик событий на кнопке возврата в основное окно из окна "О программе"
 **/
final class AboutBackListener implements View.OnClickListener {
	/**
	 * The activity closed by a click on the back button.
	 */
	final AboutActivity activity;

	/**
	 * Конструктор
	 * 
	 * @param activity
	 *            Вызывающий класс
	 **/
	AboutBackListener(AboutActivity activity) {
		this.activity = activity;
	}

	/**
	 * Обработчик нажатия на кнопку
	 * 
	 * @param view
	 *            Кнопка, на которую произвели нажатие
	 **/
	@Override
	public final void onClick(View view) {

		// Finishing returns to the screen that started the About window; no new activity is
		// created.
		activity.finish();
	}
}
