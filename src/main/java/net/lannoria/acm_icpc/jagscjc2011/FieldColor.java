package net.lannoria.acm_icpc.jagscjc2011;

// フィールド上に存在する状態
public enum FieldColor {
	/**
	 * Declaration order matters: the board stores ordinals 0 to 5 and colour tables index by them.
	 */
	SELF, // 自分の色
	ENEMY, // 相手の色
	RED, // 未着色領域
	YELLOW, // 未着色領域
	GREEN, // 未着色領域
	BLUE, // 未着色領域
}
