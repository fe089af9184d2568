-- The app's city database (asset djt_city2.db, copied by MyApp to files/djt_city.db).
-- Tables city, airport and city_version as CityDbHelper declares them. The other tables
-- (commen_use_city, app_user, flightInfo, table_flight_ex, the search buffer) are created by
-- their DAOs through ORMLite on first use, so they are not here.
-- cityStationsName / cityAriportsName hold "name,code|name,code" (station telecodes, airport
-- IATA codes); spellFullName is the lowercase pinyin, spellshortName the lowercase initials.
-- In airport, cityName is city plus airport, spellshortName the airport's IATA code.
PRAGMA user_version = 3;

CREATE TABLE city (_id integer primary key autoincrement, cityName text, spellFullName text, spellshortName text, cityAriportsName text, cityStationsName text, train3code VARCHAR, latitude text, longitude text);

INSERT INTO city (cityName, spellFullName, spellshortName, cityAriportsName, cityStationsName, train3code, latitude, longitude) VALUES
('北京', 'beijing', 'bj', '首都国际机场,PEK|大兴国际机场,PKX', '北京,BJP|北京南,VNP|北京西,BXP', 'BJP', '39.9042', '116.4074'),
('长沙', 'changsha', 'cs', '黄花国际机场,CSX', '长沙南,CWQ|长沙,CSQ', 'CSQ', '28.2282', '112.9388'),
('成都', 'chengdu', 'cd', '双流国际机场,CTU|天府国际机场,TFU', '成都东,ICW|成都南,CNW|成都,CDW', 'CDW', '30.5728', '104.0668'),
('重庆', 'chongqing', 'cq', '江北国际机场,CKG', '重庆北,CUW|重庆西,CXW', 'CQW', '29.5630', '106.5516'),
('大连', 'dalian', 'dl', '周水子国际机场,DLC', '大连,DLT|大连北,DFT', 'DLT', '38.9140', '121.6147'),
('福州', 'fuzhou', 'fz', '长乐国际机场,FOC', '福州,FZS|福州南,FYS', 'FZS', '26.0745', '119.2965'),
('广州', 'guangzhou', 'gz', '白云国际机场,CAN', '广州南,IZQ|广州东,GGQ|广州,GZQ', 'GZQ', '23.1291', '113.2644'),
('贵阳', 'guiyang', 'gy', '龙洞堡国际机场,KWE', '贵阳北,KQW|贵阳,GIW', 'GIW', '26.6470', '106.6302'),
('哈尔滨', 'haerbin', 'heb', '太平国际机场,HRB', '哈尔滨西,VAB|哈尔滨,HBB', 'HBB', '45.8038', '126.5350'),
('海口', 'haikou', 'hk', '美兰国际机场,HAK', '海口,VUQ', 'VUQ', '20.0440', '110.1999'),
('杭州', 'hangzhou', 'hz', '萧山国际机场,HGH', '杭州东,HGH|杭州,HZH', 'HZH', '30.2741', '120.1551'),
('合肥', 'hefei', 'hf', '新桥国际机场,HFE', '合肥南,ENH|合肥,HFH', 'HFH', '31.8206', '117.2272'),
('济南', 'jinan', 'jn', '遥墙国际机场,TNA', '济南西,JGK|济南,JNK', 'JNK', '36.6512', '117.1201'),
('昆明', 'kunming', 'km', '长水国际机场,KMG', '昆明南,KOM|昆明,KMM', 'KMM', '24.8801', '102.8329'),
('兰州', 'lanzhou', 'lz', '中川国际机场,LHW', '兰州西,LAJ|兰州,LZJ', 'LZJ', '36.0611', '103.8343'),
('南京', 'nanjing', 'nj', '禄口国际机场,NKG', '南京南,NKH|南京,NJH', 'NJH', '32.0603', '118.7969'),
('南宁', 'nanning', 'nn', '吴圩国际机场,NNG', '南宁东,NFZ|南宁,NNZ', 'NNZ', '22.8170', '108.3665'),
('青岛', 'qingdao', 'qd', '胶东国际机场,TAO', '青岛北,QHK|青岛,QDK', 'QDK', '36.0671', '120.3826'),
('三亚', 'sanya', 'sy', '凤凰国际机场,SYX', '三亚,SEQ', 'SEQ', '18.2528', '109.5119'),
('上海', 'shanghai', 'sh', '虹桥国际机场,SHA|浦东国际机场,PVG', '上海虹桥,AOH|上海,SHH|上海南,SNH', 'SHH', '31.2304', '121.4737'),
('沈阳', 'shenyang', 'sy', '桃仙国际机场,SHE', '沈阳北,SBT|沈阳,SYT', 'SYT', '41.8057', '123.4315'),
('深圳', 'shenzhen', 'sz', '宝安国际机场,SZX', '深圳北,IOQ|深圳,SZQ|福田,NZQ', 'SZQ', '22.5431', '114.0579'),
('天津', 'tianjin', 'tj', '滨海国际机场,TSN', '天津,TJP|天津西,TXP|天津南,TIP', 'TJP', '39.3434', '117.3616'),
('武汉', 'wuhan', 'wh', '天河国际机场,WUH', '武汉,WHN|汉口,HKN|武昌,WCN', 'WHN', '30.5928', '114.3055'),
('乌鲁木齐', 'wulumuqi', 'wlmq', '地窝堡国际机场,URC', '乌鲁木齐,WAR', 'WAR', '43.8256', '87.6168'),
('西安', 'xian', 'xa', '咸阳国际机场,XIY', '西安北,EAY|西安,XAY', 'XAY', '34.3416', '108.9398'),
('厦门', 'xiamen', 'xm', '高崎国际机场,XMN', '厦门北,XKS|厦门,XMS', 'XMS', '24.4798', '118.0894'),
('郑州', 'zhengzhou', 'zz', '新郑国际机场,CGO', '郑州东,ZAF|郑州,ZZF', 'ZZF', '34.7466', '113.6254');

CREATE TABLE city_version (_id integer primary key autoincrement, version text );

INSERT INTO city_version (version) VALUES ('1');

CREATE TABLE airport (_id integer primary key autoincrement, cityName text, spellFullName text, spellshortName text, cityAriportsName text, cityStationsName text, latitude text, longitude text);

INSERT INTO airport (cityName, spellFullName, spellshortName, cityAriportsName, cityStationsName, latitude, longitude) VALUES
('北京首都', 'beijingshoudu', 'PEK', NULL, NULL, '40.0799', '116.6031'),
('北京大兴', 'beijingdaxing', 'PKX', NULL, NULL, '39.5098', '116.4105'),
('长沙黄花', 'changshahuanghua', 'CSX', NULL, NULL, '28.1892', '113.2196'),
('成都双流', 'chengdushuangliu', 'CTU', NULL, NULL, '30.5785', '103.9471'),
('成都天府', 'chengdutianfu', 'TFU', NULL, NULL, '30.3197', '104.4411'),
('重庆江北', 'chongqingjiangbei', 'CKG', NULL, NULL, '29.7192', '106.6417'),
('大连周水子', 'dalianzhoushuizi', 'DLC', NULL, NULL, '38.9657', '121.5386'),
('福州长乐', 'fuzhouchangle', 'FOC', NULL, NULL, '25.9351', '119.6633'),
('广州白云', 'guangzhoubaiyun', 'CAN', NULL, NULL, '23.3924', '113.2988'),
('贵阳龙洞堡', 'guiyanglongdongbao', 'KWE', NULL, NULL, '26.5385', '106.8008'),
('哈尔滨太平', 'haerbintaiping', 'HRB', NULL, NULL, '45.6234', '126.2503'),
('海口美兰', 'haikoumeilan', 'HAK', NULL, NULL, '19.9349', '110.4590'),
('杭州萧山', 'hangzhouxiaoshan', 'HGH', NULL, NULL, '30.2295', '120.4344'),
('合肥新桥', 'hefeixinqiao', 'HFE', NULL, NULL, '31.9900', '116.9767'),
('济南遥墙', 'jinanyaoqiang', 'TNA', NULL, NULL, '36.8572', '117.2160'),
('昆明长水', 'kunmingchangshui', 'KMG', NULL, NULL, '25.1019', '102.9292'),
('兰州中川', 'lanzhouzhongchuan', 'LHW', NULL, NULL, '36.5152', '103.6204'),
('南京禄口', 'nanjinglukou', 'NKG', NULL, NULL, '31.7420', '118.8620'),
('南宁吴圩', 'nanningwuxu', 'NNG', NULL, NULL, '22.6083', '108.1724'),
('青岛胶东', 'qingdaojiaodong', 'TAO', NULL, NULL, '36.3619', '120.0883'),
('三亚凤凰', 'sanyafenghuang', 'SYX', NULL, NULL, '18.3029', '109.4122'),
('上海虹桥', 'shanghaihongqiao', 'SHA', NULL, NULL, '31.1979', '121.3363'),
('上海浦东', 'shanghaipudong', 'PVG', NULL, NULL, '31.1443', '121.8083'),
('沈阳桃仙', 'shenyangtaoxian', 'SHE', NULL, NULL, '41.6398', '123.4834'),
('深圳宝安', 'shenzhenbaoan', 'SZX', NULL, NULL, '22.6393', '113.8107'),
('天津滨海', 'tianjinbinhai', 'TSN', NULL, NULL, '39.1244', '117.3462'),
('武汉天河', 'wuhantianhe', 'WUH', NULL, NULL, '30.7838', '114.2081'),
('乌鲁木齐地窝堡', 'wulumuqidiwopu', 'URC', NULL, NULL, '43.9071', '87.4742'),
('西安咸阳', 'xianxianyang', 'XIY', NULL, NULL, '34.4471', '108.7516'),
('厦门高崎', 'xiamengaoqi', 'XMN', NULL, NULL, '24.5440', '118.1277'),
('郑州新郑', 'zhengzhouxinzheng', 'CGO', NULL, NULL, '34.5197', '113.8409');
