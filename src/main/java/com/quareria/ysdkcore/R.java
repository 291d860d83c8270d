package com.quareria.ysdkcore;

public final class R {
	/** 字符串 */
	public static final class string {
		public static final int user_accept = 0x7f0b0031;
		public static final int user_content = 0x7f0b0032;
		/** 隐私政策 */
		public static final int user_privacy = 0x7f0b0033;
		/** 服务协议 */
		public static final int user_terms = 0x7f0b0034;
		public static final int user_title = 0x7f0b0035;

		private string() {}
	}

	/** 布局 */
	public static final class layout {
		/** 隐私政策对话框 */
		public static final int user_privacy_dialog = 0x7f090038;

		private layout() {}
	}

	/** 控件ID */
	public static final class id {
		/** 底部 */
		public static final int btm1 = 0x7f070023;
		/** 同意 */
		public static final int agreeBtn = 0x7f07001b;
		/** 用户协议 */
		public static final int userArgTv = 0x7f07009f;

		private id() {}
	}

	/** 可画 */
	public static final class drawable {
		/** 接受按钮 */
		public static final int accept_button_shape = 0x7f060054;
		/** 退出按钮 */
		public static final int exit_button_shape = 0x7f060055;
		/** 用户隐私 */
		public static final int user_privacy_shape = 0x7f060070;

		private drawable() {}
	}

	private R() {}
}
