-- The booking SDK's database (asset ctrip.db, copied by Location.initDB to databases/ctrip.db).
-- Tables and columns as ctrip.business.util.Location queries them. City ids 1 to 4 are the four
-- municipalities (Location.isMunicipalities); city and hotel rows share the ids. cityCode is the
-- three-letter city code, airport code the airport's IATA code, airline code its IATA code,
-- nationality the two-letter code passengers carry.
-- craftType is read by position with "select *": keep its column order.
PRAGMA user_version = 1;

CREATE TABLE city (_id INTEGER PRIMARY KEY, cityCode TEXT, cityName TEXT, firstLetter TEXT, cityEName TEXT, jianPin TEXT, cityId TEXT, FLAG TEXT, Latitude TEXT, Longitude TEXT);

INSERT INTO city (cityCode, cityName, firstLetter, cityEName, jianPin, cityId, FLAG, Latitude, Longitude) VALUES
('BJS', '北京', 'B', 'Beijing', 'bj', '1', '1', '39.9042', '116.4074'),
('SHA', '上海', 'S', 'Shanghai', 'sh', '2', '1', '31.2304', '121.4737'),
('TSN', '天津', 'T', 'Tianjin', 'tj', '3', '0', '39.3434', '117.3616'),
('CKG', '重庆', 'C', 'Chongqing', 'cq', '4', '1', '29.5630', '106.5516'),
('CAN', '广州', 'G', 'Guangzhou', 'gz', '5', '1', '23.1291', '113.2644'),
('SZX', '深圳', 'S', 'Shenzhen', 'sz', '6', '1', '22.5431', '114.0579'),
('CTU', '成都', 'C', 'Chengdu', 'cd', '7', '1', '30.5728', '104.0668'),
('WUH', '武汉', 'W', 'Wuhan', 'wh', '8', '1', '30.5928', '114.3055'),
('SIA', '西安', 'X', 'Xi''an', 'xa', '9', '1', '34.3416', '108.9398'),
('HGH', '杭州', 'H', 'Hangzhou', 'hz', '10', '1', '30.2741', '120.1551'),
('NKG', '南京', 'N', 'Nanjing', 'nj', '11', '1', '32.0603', '118.7969'),
('CSX', '长沙', 'C', 'Changsha', 'cs', '12', '0', '28.2282', '112.9388'),
('CGO', '郑州', 'Z', 'Zhengzhou', 'zz', '13', '0', '34.7466', '113.6254'),
('SHE', '沈阳', 'S', 'Shenyang', 'sy', '14', '0', '41.8057', '123.4315'),
('HRB', '哈尔滨', 'H', 'Harbin', 'heb', '15', '0', '45.8038', '126.5350'),
('DLC', '大连', 'D', 'Dalian', 'dl', '16', '0', '38.9140', '121.6147'),
('TAO', '青岛', 'Q', 'Qingdao', 'qd', '17', '0', '36.0671', '120.3826'),
('TNA', '济南', 'J', 'Jinan', 'jn', '18', '0', '36.6512', '117.1201'),
('XMN', '厦门', 'X', 'Xiamen', 'xm', '19', '1', '24.4798', '118.0894'),
('FOC', '福州', 'F', 'Fuzhou', 'fz', '20', '0', '26.0745', '119.2965'),
('KMG', '昆明', 'K', 'Kunming', 'km', '21', '1', '24.8801', '102.8329'),
('KWE', '贵阳', 'G', 'Guiyang', 'gy', '22', '0', '26.6470', '106.6302'),
('NNG', '南宁', 'N', 'Nanning', 'nn', '23', '0', '22.8170', '108.3665'),
('HAK', '海口', 'H', 'Haikou', 'hk', '24', '0', '20.0440', '110.1999'),
('SYX', '三亚', 'S', 'Sanya', 'sy', '25', '1', '18.2528', '109.5119'),
('URC', '乌鲁木齐', 'W', 'Urumqi', 'wlmq', '26', '0', '43.8256', '87.6168'),
('LHW', '兰州', 'L', 'Lanzhou', 'lz', '27', '0', '36.0611', '103.8343'),
('HFE', '合肥', 'H', 'Hefei', 'hf', '28', '0', '31.8206', '117.2272');

CREATE TABLE hotel (_id INTEGER PRIMARY KEY, cityId TEXT, cityName TEXT, firstLetter TEXT, cityEName TEXT, jianPin TEXT, FLAG TEXT);

INSERT INTO hotel (cityId, cityName, firstLetter, cityEName, jianPin, FLAG) VALUES
('1', '北京', 'B', 'Beijing', 'bj', '1'),
('2', '上海', 'S', 'Shanghai', 'sh', '1'),
('3', '天津', 'T', 'Tianjin', 'tj', '0'),
('4', '重庆', 'C', 'Chongqing', 'cq', '1'),
('5', '广州', 'G', 'Guangzhou', 'gz', '1'),
('6', '深圳', 'S', 'Shenzhen', 'sz', '1'),
('7', '成都', 'C', 'Chengdu', 'cd', '1'),
('8', '武汉', 'W', 'Wuhan', 'wh', '0'),
('9', '西安', 'X', 'Xi''an', 'xa', '1'),
('10', '杭州', 'H', 'Hangzhou', 'hz', '1'),
('11', '南京', 'N', 'Nanjing', 'nj', '1'),
('12', '长沙', 'C', 'Changsha', 'cs', '0'),
('13', '郑州', 'Z', 'Zhengzhou', 'zz', '0'),
('14', '沈阳', 'S', 'Shenyang', 'sy', '0'),
('15', '哈尔滨', 'H', 'Harbin', 'heb', '0'),
('16', '大连', 'D', 'Dalian', 'dl', '0'),
('17', '青岛', 'Q', 'Qingdao', 'qd', '1'),
('18', '济南', 'J', 'Jinan', 'jn', '0'),
('19', '厦门', 'X', 'Xiamen', 'xm', '1'),
('20', '福州', 'F', 'Fuzhou', 'fz', '0'),
('21', '昆明', 'K', 'Kunming', 'km', '0'),
('22', '贵阳', 'G', 'Guiyang', 'gy', '0'),
('23', '南宁', 'N', 'Nanning', 'nn', '0'),
('24', '海口', 'H', 'Haikou', 'hk', '0'),
('25', '三亚', 'S', 'Sanya', 'sy', '1'),
('26', '乌鲁木齐', 'W', 'Urumqi', 'wlmq', '0'),
('27', '兰州', 'L', 'Lanzhou', 'lz', '0'),
('28', '合肥', 'H', 'Hefei', 'hf', '0');

CREATE TABLE airport (_id INTEGER PRIMARY KEY, code TEXT, name TEXT, cityId TEXT);

INSERT INTO airport (code, name, cityId) VALUES
('PEK', '首都国际机场', '1'),
('PKX', '大兴国际机场', '1'),
('SHA', '虹桥国际机场', '2'),
('PVG', '浦东国际机场', '2'),
('TSN', '滨海国际机场', '3'),
('CKG', '江北国际机场', '4'),
('CAN', '白云国际机场', '5'),
('SZX', '宝安国际机场', '6'),
('CTU', '双流国际机场', '7'),
('TFU', '天府国际机场', '7'),
('WUH', '天河国际机场', '8'),
('XIY', '咸阳国际机场', '9'),
('HGH', '萧山国际机场', '10'),
('NKG', '禄口国际机场', '11'),
('CSX', '黄花国际机场', '12'),
('CGO', '新郑国际机场', '13'),
('SHE', '桃仙国际机场', '14'),
('HRB', '太平国际机场', '15'),
('DLC', '周水子国际机场', '16'),
('TAO', '胶东国际机场', '17'),
('TNA', '遥墙国际机场', '18'),
('XMN', '高崎国际机场', '19'),
('FOC', '长乐国际机场', '20'),
('KMG', '长水国际机场', '21'),
('KWE', '龙洞堡国际机场', '22'),
('NNG', '吴圩国际机场', '23'),
('HAK', '美兰国际机场', '24'),
('SYX', '凤凰国际机场', '25'),
('URC', '地窝堡国际机场', '26'),
('LHW', '中川国际机场', '27'),
('HFE', '新桥国际机场', '28');

CREATE TABLE airline (_id INTEGER PRIMARY KEY, code TEXT, name TEXT);

INSERT INTO airline (code, name) VALUES
('CA', '中国国航'),
('MU', '东方航空'),
('CZ', '南方航空'),
('HU', '海南航空'),
('ZH', '深圳航空'),
('MF', '厦门航空'),
('3U', '四川航空'),
('SC', '山东航空'),
('FM', '上海航空'),
('HO', '吉祥航空'),
('9C', '春秋航空'),
('GS', '天津航空');

CREATE TABLE craftType (CraftType TEXT, CraftName TEXT, WidthLevel TEXT, MinSeats TEXT, MaxSeats TEXT, Note TEXT, CraftEnName TEXT, CraftKind TEXT);

INSERT INTO craftType VALUES
('319', '空客A319', '窄体', '124', '156', '双发单通道', 'Airbus A319', '中'),
('320', '空客A320', '窄体', '150', '180', '双发单通道', 'Airbus A320', '中'),
('321', '空客A321', '窄体', '185', '220', '双发单通道', 'Airbus A321', '中'),
('332', '空客A330-200', '宽体', '250', '300', '双发双通道', 'Airbus A330-200', '大'),
('333', '空客A330-300', '宽体', '280', '330', '双发双通道', 'Airbus A330-300', '大'),
('359', '空客A350-900', '宽体', '300', '350', '双发双通道', 'Airbus A350-900', '大'),
('737', '波音737', '窄体', '120', '160', '双发单通道', 'Boeing 737', '中'),
('738', '波音737-800', '窄体', '162', '189', '双发单通道', 'Boeing 737-800', '中'),
('77W', '波音777-300ER', '宽体', '300', '400', '双发双通道', 'Boeing 777-300ER', '大'),
('789', '波音787-9', '宽体', '250', '300', '双发双通道', 'Boeing 787-9', '大'),
('E90', '巴西航空E190', '窄体', '90', '110', '双发单通道', 'Embraer 190', '小'),
('CRJ', '庞巴迪CRJ', '窄体', '50', '90', '双发单通道', 'Bombardier CRJ', '小');

CREATE TABLE nation (nationCode TEXT, CName TEXT, EName TEXT, pyHead TEXT, nationality TEXT, Priority INTEGER);

INSERT INTO nation VALUES
('CHN', '中国', 'China', 'Z', 'CN', '1'),
('HKG', '中国香港', 'Hong Kong, China', 'Z', 'HK', '2'),
('MAC', '中国澳门', 'Macao, China', 'Z', 'MO', '3'),
('TWN', '中国台湾', 'Taiwan, China', 'Z', 'TW', '4'),
('USA', '美国', 'United States', 'M', 'US', '10'),
('JPN', '日本', 'Japan', 'R', 'JP', '10'),
('KOR', '韩国', 'Korea', 'H', 'KR', '10'),
('GBR', '英国', 'United Kingdom', 'Y', 'GB', '10'),
('FRA', '法国', 'France', 'F', 'FR', '10'),
('DEU', '德国', 'Germany', 'D', 'DE', '10'),
('AUS', '澳大利亚', 'Australia', 'A', 'AU', '10'),
('CAN', '加拿大', 'Canada', 'J', 'CA', '10'),
('SGP', '新加坡', 'Singapore', 'X', 'SG', '10'),
('RUS', '俄罗斯', 'Russia', 'E', 'RU', '10'),
('THA', '泰国', 'Thailand', 'T', 'TH', '10');
