package net.lannoria.acm_icpc.jagscjc2011;

// フィールド情報にアクセスするためのインターフェース
public interface PlayField {
	// 渡された座標の色を返す
	// 座標がフィールド外の場合はnullが返される
	public FieldColor get(int x, int y);

	// 自分の現在位置のx座標を返す
	public int getX();
	// 自分の現在位置のy座標を返す
	public int getY();
	// 相手の現在位置のx座標を返す
	public int getEnemyX();
	// 相手の現在位置のy座標を返す
	public int getEnemyY();
}
