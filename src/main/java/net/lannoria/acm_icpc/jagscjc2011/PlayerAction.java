package net.lannoria.acm_icpc.jagscjc2011;

// プレイヤーがとる行動
public enum PlayerAction {
	/**
	 * Order is significant only for PAINT being the first constant; the board checks each action
	 * by name.
	 */
	PAINT, // 着色する
	RIGHT, // 右に動く
	DOWN, // 下に動く
	LEFT, // 左に動く
	UP, // 上に動く
}
