package com.game.data;

import com.game.app.core.GameUtils;
import com.badlogic.gdx.utils.Array;
import com.game.ui.EnemyDef;
import com.game.ui.EnemyKind;

/**
 * 关卡数据读取类
 */
public final class LevelLoader {
	/**
	 * Entry i in settings, pathLists, gridLists and enemyDefs all come from the same enemy file.
	 */
	public static Array kinds;
	static Array enemyDefs;
	static Array settings;
	static Array pathLists;
	static Array gridLists;
	static Array bulletList;
	static Array effectList;
	static Array itemList;
	static boolean enabled = true;

	/**
	 * 初始化
	 */
	public static void init() {
		// While disabled, nothing is allocated and loadAll does nothing.
		if (enabled) {
			kinds = new Array();
			enemyDefs = new Array();
			pathLists = new Array();
			settings = new Array();
			gridLists = new Array();
			bulletList = new Array();
			effectList = new Array();
			itemList = new Array();
		}
	}

	/**
	 * 读取关卡数据
	 */
	private static void loadKind(String filename) {
		// The text before the first '#' is ignored. The chunks after it are settings, enemy rows
		// and path rows, and fewer than three '#' marks throws.
		String[] chunk = GameUtils.readDecodedFile(filename).split("#");
		String settingLine = chunk[1];
		String enemyChunk = chunk[2];
		String pathChunk = chunk[3];
		String[] entry = settingLine.trim().split("\t");
		int[] setting = new int[entry.length];
		for (int i = 0; i < setting.length; i++) {
			setting[i] = Integer.parseInt(entry[i].trim());
		}
		settings.add(setting);

		String[] values = pathChunk.trim().split("\r\n");
		Array list = new Array();
		// The first four columns of a row go into pathHeads, and later columns are comma lists. For
		// example, "1 2 3 4 5,6 7" gives pathHeads {1,2,3,4} and a path of {{5,6},{7}}.
		int[][] pathHeads = new int[values.length][4];
		for (int i = 0; i < values.length; i++) {
			String[] record = values[i].trim().split("\t");
			Array segments = new Array();
			for (int j = 0; j < record.length; j++) {
				if (j >= 4) {
					String[] sub = record[j].trim().split(",");
					int[] segment = new int[sub.length];
					for (int k = 0; k < segment.length; k++) {
						segment[k] = Integer.parseInt(sub[k].trim());
					}
					segments.add(segment);
				} else {
					pathHeads[i][j] = Integer.parseInt(record[j].trim());
				}
			}
			list.add(segments);
		}
		int[][][] paths = new int[list.size][][];
		for (int i = 0; i < paths.length; i++) {
			paths[i] = new int[((Array) list.get(i)).size][];
			for (int j = 0; j < paths[i].length; j++) {
				paths[i][j] = (int[]) ((Array) list.get(i)).get(j);
			}
		}
		System.out.println("打印测试==================================");
		for (int i = 0; i < paths.length; i++) {
			for (int j = 0; j < paths[i].length; j++) {
				for (int k = 0; k < paths[i][j].length; k++) {
					System.out.print(paths[i][j][k]+",");
				}
				System.out.print("|");
			}
			System.out.println();
			
		}
		pathLists.add(paths);
		gridLists.add(pathHeads);

		// Each enemy row needs at least 15 ints. Column 0 is not passed to init.
		values = enemyChunk.trim().split("\r\n");
		int[][] enemyData = new int[values.length][];
		EnemyDef[] defs = new EnemyDef[values.length];
		for (int i = 0; i < enemyData.length; i++) {
			String[] record = values[i].trim().split("\t");
			defs[i] = new EnemyDef();
			enemyData[i] = new int[record.length];
			for (int j = 0; j < enemyData[i].length; j++) {
				enemyData[i][j] = Integer.parseInt(record[j].trim());
			}
			// Every def from one file shares setting[1].
			defs[i].theme = setting[1];
			defs[i].init(
					enemyData[i][1],
					enemyData[i][2],
					enemyData[i][3],
					enemyData[i][4],
					enemyData[i][5],
					enemyData[i][6],
					enemyData[i][7], 
					enemyData[i][8], 
					enemyData[i][9], 
					enemyData[i][10], 
					enemyData[i][11],
					enemyData[i][12], 
					enemyData[i][13], 
					enemyData[i][14]);
		}
		enemyDefs.add(defs);
	}

	/**
	 * 加载所有关卡数据
	 */
	public static void loadAll() {
		if (enabled) {
			long startT = System.currentTimeMillis();
			// Kind indices follow this order: normal0-4 are 0-4, small0-4 are 5-9 and bomber0-4
			// are 10-14. Calling loadAll again without init appends duplicates.
			for (int i = 0; i < 5; i++) {
				loadKind("res/data/normal" + i + ".txt");
			}
			for (int i = 0; i < 5; i++) {
				loadKind("res/data/small" + i + ".txt");
			}
			for (int i = 0; i < 5; i++) {
				loadKind("res/data/bomber" + i + ".txt");
			}
			buildKinds();
			System.out.println("npc数据载入耗费时间=" + (System.currentTimeMillis() - startT));
		}
	}

	/**
	 * Each settings line needs at least 3 entries.
	 */
	private static void buildKinds() {
		for (int i = 0; i < enemyDefs.size; i++) {
			EnemyKind kind = new EnemyKind();
			kind.init(((int[]) settings.get(i))[1], ((int[]) settings.get(i))[2], 
					(int[][][]) pathLists.get(i),
					(int[][]) gridLists.get(i), 
					(EnemyDef[]) enemyDefs.get(i));
			kinds.add(kind);
		}
	}

}
